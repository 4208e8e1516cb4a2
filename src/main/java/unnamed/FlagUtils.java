package unnamed;

/** Bit flag checks. */
public final class FlagUtils {
    private FlagUtils() {
    }

    /** True when value holds every bit of mask. */
    public static boolean hasFlags(int value, int mask) {
        return (value & mask) == mask;
    }
}
