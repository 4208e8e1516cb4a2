package unnamed;

/** Packs two floats into one long, the form Offset reads: x in the high 32 bits, y in the low 32. */
public final class FloatUtils {
    private FloatUtils() {
    }

    public static long packFloatPair(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
