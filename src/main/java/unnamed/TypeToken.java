/*
 * Captures a generic type at runtime, taken either from the type argument of an anonymous subclass
 * or from a Type passed in. It canonicalizes the type with Gson's helpers and caches its raw class
 * and hash. Equality depends only on the captured type.
 */
package unnamed;

import com.google.gson.internal.GsonTypes;

import j$.util.Objects;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type runtimeType;
    public final int typeHash;

    public TypeToken() {
        // For new TypeToken<List<String>>() {} this is TypeToken<List<String>>, whose first
        // argument becomes runtimeType, with List as the raw type.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() == TypeToken.class) {
                this.runtimeType = GsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = (Class<? super T>) GsonTypes.getRawType(this.runtimeType);
                this.typeHash = this.runtimeType.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && GsonTypes.equals(this.runtimeType, ((TypeToken) obj).runtimeType);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.runtimeType);
    }

    public TypeToken(Type type) {
        this.runtimeType = GsonTypes.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.runtimeType);
        this.typeHash = this.runtimeType.hashCode();
    }
}
