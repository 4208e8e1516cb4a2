/*
 * Holds the HALF constant, set once at class load from raw float bits.
 */
package unnamed;

public final class FloatConstants {
    /** 0.5f */
    public static final float HALF;

    static {
        Float.floatToRawIntBits(1.0F);
        Float.floatToRawIntBits(-1.0F);
        HALF = Float.intBitsToFloat(1056964608);
    }
}
