// Stand-in for Compose UI's TextUnit (its equals, hashCode and toString).
package unnamed;

/**
 * Compares, hashes and prints packed text unit values (Compose's TextUnit as its long: the unit type in bits 32-39,
 * 1 for sp and 2 for em, 0 when unspecified, and the float value's bits in the low 32 bits).
 */
public final class TextUnitValues {
    private static final long TYPE_MASK = 0xFFL << 32;
    private static final long TYPE_SP = 1L << 32;
    private static final long TYPE_EM = 2L << 32;

    public static boolean equalsRaw(long a, long b) {
        return a == b;
    }

    public static int hashOf(long packed) {
        return Long.hashCode(packed);
    }

    public static String describe(long packed) {
        long type = packed & TYPE_MASK;
        float value = Float.intBitsToFloat((int) packed);
        if (type == 0) {
            return "Unspecified";
        } else if (type == TYPE_SP) {
            return value + ".sp";
        } else if (type == TYPE_EM) {
            return value + ".em";
        }
        return "Invalid";
    }
}
