/*
 * Key pairing a class with an annotation type used as its qualifier. Equality and hash use both,
 * so one class under two qualifiers gives two distinct keys. of() marks a key as unqualified with
 * the nested Qualifier annotation.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;

public final class TypeKey<T> {

    public final Class<T> type;
    public final Class<? extends Annotation> qualifier;

    public TypeKey(final Class<? extends Annotation> qualifier, final Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @NonNull
    public static <T> TypeKey<T> of(final Class<T> type) {
        return new TypeKey<>(Qualifier.class, type);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // Exact class match is required, so a subclass instance never equals a TypeKey.
        if (null == o || this.getClass() != o.getClass()) return false;
        final TypeKey other = (TypeKey) o;
        if (!type.equals(other.type)) return false;
        return qualifier.equals(other.qualifier);
    }

    @Override
    public final int hashCode() {
        int result;
        result = type.hashCode();
        // Combines both parts as 31 times the type hash plus the qualifier hash.
        result = 31 * result + qualifier.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Unqualified keys print just the class name; TypeKey(Named.class, String.class) prints
        // "@" plus Named's full name, a space, then "java.lang.String".
        if (qualifier == Qualifier.class) return type.getName();
        StringBuilder sb = new StringBuilder().append('@')
                .append(qualifier.getName()).append(' ');
        return sb.append(type.getName()).toString();
    }

    public @interface Qualifier {
    }

}
