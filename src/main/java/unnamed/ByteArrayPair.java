/*
 * Holds two byte arrays by reference, without copying; contents stay mutable.
 */
package unnamed;

public final class ByteArrayPair {
    public final byte[] v1;
    public final byte[] v2;

    public ByteArrayPair(byte[] v1, byte[] v2) {
        this.v1 = v1;
        this.v2 = v2;
    }
}
