package unnamed;

public final class Defaults {
    /**
     * Always 0, set once in the static initializer.
     */
    public static final int DEFAULT_MODE;

    /**
     * The value that DefaultProvider hands out, read at each call.
     */
    public static Object value;

    static {
        DEFAULT_MODE = 0;
        Math.pow(10.0, 6.0);
    }
}
