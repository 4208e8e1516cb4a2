package unnamed;

/**
 * A set of two floating point numbers packed into a 64 bit value.
 */
@ValueType
public final class PackedFloats {

    public static final int ZERO = 0;
    public static final long NAN_BITS = packFloats(Float.NaN, Float.NaN);

    public static long packFloats(float packedValue1, float packedValue2) {
        // The first float goes in the high 32 bits. The mask stops the second float's sign bit
        // from spreading into them.
        return (long) Float.floatToRawIntBits(packedValue1) << 32 | Float.floatToRawIntBits(packedValue2) & 0xFFFF_FFFFL;
    }
}
