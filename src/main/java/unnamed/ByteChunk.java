/*
 * Holds an integer type and a byte array, both set once in the constructor.
 */
package unnamed;

public final class ByteChunk {
    public final int type;

    public final byte[] data;

    public ByteChunk(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
