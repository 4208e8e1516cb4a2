package unnamed;

/**
 * Number helpers: narrowing without overflow, clamping and comparing.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** value as an int, held to the int range. */
    public static int toInt(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
