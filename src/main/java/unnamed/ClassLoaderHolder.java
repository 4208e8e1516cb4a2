/*
 * Holds a zero constant; the static initializer also fetches this class's loader and discards it.
 */
package unnamed;

public final class ClassLoaderHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
