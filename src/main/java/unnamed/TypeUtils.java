/*
 * Static helpers for java.lang.reflect types: reading a collection's element type, checking two
 * types for structural equality, reducing a type to its raw class, and building a parameterized
 * type. typeEquals and getRawType2 recurse through array components, owner types and wildcard
 * bounds.
 */
package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class TypeUtils {
    /**
     * Throws IllegalArgumentException unless the raw type is a Collection. The element type from
     * GsonTypes is wrapped as Collection<element> and read back as its first argument; Object is
     * returned when the result is not parameterized.
     */
    public static Type getCollectionElementType(Type collectionClass) {
        if (!Collection.class.isAssignableFrom(GsonTypes.getRawType(collectionClass))) {
            throw new IllegalArgumentException();
        }
        Type resolve = GsonTypes.newParameterizedTypeWithOwner(null, Collection.class, GsonTypes.getCollectionElementType(collectionClass, GsonTypes.getRawType(collectionClass)));
        if (resolve instanceof WildcardType) {
            resolve = ((WildcardType) resolve).getUpperBounds()[0];
        }
        if (resolve instanceof ParameterizedType) {
            return ((ParameterizedType) resolve).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    public static boolean typeEquals(Type type, Type other) {
        Type[] typeArgs;
        Type[] otherTypeArgs;
        // The identity check comes first, which also makes two nulls equal.
        if (type == other) {
            return true;
        }
        if (type instanceof Class) {
            // A Class matches a generic array by component type, as String[].class does with a
            // generic array of String; a non-array class has a null component, which ends as
            // false.
            if (other instanceof GenericArrayType) {
                return typeEquals(((Class) type).getComponentType(), ((GenericArrayType) other).getGenericComponentType());
            }
            return type.equals(other);
        } else if (type instanceof ParameterizedType) {
            if (!(other instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType parameterized = (ParameterizedType) type;
            ParameterizedType otherParameterized = (ParameterizedType) other;
            typeArgs = parameterized.getActualTypeArguments();
            otherTypeArgs = otherParameterized.getActualTypeArguments();
            // Owner types recurse through this method, but type arguments are compared with their
            // own equals through Arrays.equals.
            if (typeEquals(parameterized.getOwnerType(), otherParameterized.getOwnerType()) && parameterized.getRawType().equals(otherParameterized.getRawType()) && Arrays.equals(typeArgs, otherTypeArgs)) {
                return true;
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            if (other instanceof Class) {
                return typeEquals(((Class) other).getComponentType(), ((GenericArrayType) type).getGenericComponentType());
            }
            if (!(other instanceof GenericArrayType)) {
                return false;
            }
            return typeEquals(((GenericArrayType) type).getGenericComponentType(), ((GenericArrayType) other).getGenericComponentType());
        } else if (type instanceof WildcardType) {
            if (!(other instanceof WildcardType)) {
                return false;
            }
            WildcardType wildcard = (WildcardType) type;
            WildcardType otherWildcard = (WildcardType) other;
            // Upper and lower bounds must match element by element under equals.
            if (Arrays.equals(wildcard.getUpperBounds(), otherWildcard.getUpperBounds()) && Arrays.equals(wildcard.getLowerBounds(), otherWildcard.getLowerBounds())) {
                return true;
            }
            return false;
        } else if (!(type instanceof TypeVariable)) {
            return false;
        } else {
            if (!(other instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> variable = (TypeVariable) type;
            TypeVariable<?> otherVariable = (TypeVariable) other;
            // Type variables are equal only when declared by the same object, compared by
            // identity, and when they have the same name.
            if (variable.getGenericDeclaration() != otherVariable.getGenericDeclaration() || !variable.getName().equals(otherVariable.getName())) {
                return false;
            }
            return true;
        }
    }

    public static Class<?> getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array of the component's raw class yields the array class, so
            // List<String>[] becomes List[].class.
            return Array.newInstance(getRawType2(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        // Type variables erase to Object whatever their bounds.
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (!(type instanceof WildcardType)) {
            // Null and unknown Type implementations fail here; a null type is reported as null in
            // the message.
            String typeName = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + typeName);
        }
        // Wildcards take their first upper bound, so ? extends Number gives Number and ? super
        // Integer gives Object.
        return getRawType2(((WildcardType) type).getUpperBounds()[0]);
    }

    /**
     * Needs at least one type argument, otherwise it throws IllegalArgumentException; the result
     * has no owner type.
     */
    public static ParameterizedType newParameterizedType(Class<?> rawType, Type... typeArguments) {
        int length = typeArguments.length;
        if (length != 0) {
            return GsonTypes.newParameterizedTypeWithOwner(null, rawType, typeArguments);
        }
        throw new IllegalArgumentException("Missing type arguments for " + ((Object) rawType));
    }
}
