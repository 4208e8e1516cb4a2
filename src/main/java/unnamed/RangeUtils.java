package unnamed;

/** Keeps positions inside a range. */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** The value, raised to min or lowered to max; min wins if max is below it. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
