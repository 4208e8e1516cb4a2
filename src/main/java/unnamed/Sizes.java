package unnamed;

/** Reads the halves of a packed Compose size: the width in the high 32 bits, the height in the low 32, as raw float bits. */
public final class Sizes {
    private Sizes() {
    }

    public static float width(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float height(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xffffffffL));
    }
}
