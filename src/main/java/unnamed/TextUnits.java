package unnamed;

/**
 * Packed text sizes: a float value in the low 32 bits and its unit type in bits 32 to 39.
 */
public final class TextUnits {
    private TextUnits() {
    }

    /** The unit type of a packed text size (4294967296L is sp, 8589934592L em, 0 unspecified). */
    public static long getType(long value) {
        return value & 0xFF00000000L;
    }
}
