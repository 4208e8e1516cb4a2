// Stand-in for Guava's Serialization field setters (com.google.common.collect.Serialization, package-private).
package unnamed;

/** The fields that a class's custom deserialization sets, found by name. */
public final class Fields {

    /** A field of T, made accessible, that deserialization sets on a new instance. */
    public static final class Field<T> {
        public final java.lang.reflect.Field field;

        public Field(java.lang.reflect.Field field) {
            this.field = field;
        }
    }

    public static <T> Field<T> field(Class<T> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return new Field<>(field);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private Fields() {
    }
}
