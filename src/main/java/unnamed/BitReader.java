package unnamed;

/**
 * Bits are read least significant first within each byte. bitPos stays 0 to 7, and bytePos may
 * equal length only at bitPos 0.
 */
public final class BitReader {

    public final byte[] data;
    public final int length;
    public int bitPos;
    public int bytePos;

    public BitReader(byte[] data) {
        this.data = data;
        length = data.length;
    }

    /** Reads a single bit. */
    public final boolean readBit() {
        // Read the next bit from the byte at position `bytePos` and mask it against 00000001.
        boolean bit = ((data[bytePos] & 0xFF) >> bitPos & 0x01) == 0x01;
        // Advance by one bit, moving to the next byte if needed
        advance(1);
        return bit;
    }

    /**
     * read the provided bits from this bitarray and return them as integer bits.
     *
     * @param bits number of bits to read
     * @return the read bits
     */
    public final int readBits(int bits) {
        int pos = bytePos;
        int existingBitsInByte = Math.min(bits, 8 - bitPos);
        // For example, bitPos 5 and bits 6 take the top 3 bits here, then the next byte shifted
        // left by 3; the final mask keeps 6 bits.
        int result = (data[pos++] & 0xFF) >> bitPos & 0xFF >> 8 - existingBitsInByte;
        int readBits = existingBitsInByte;
        while (readBits < bits) {
            result |= ((data[pos++] & 0xFF) << readBits);
            readBits += 8;
        }
        advance(bits);
        return result & (0xFFFFFFFF >>> (32 - bits));
    }

    public final void advance(int bits) {
        int bytesToMove = bits / 8;
        bytePos += bytesToMove;
        bitPos += bits - bytesToMove * 8;
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }

        // Checked after moving, so a failing read has already advanced the position.
        Preconditions3.i(bytePos >= 0 &&
                (bytePos < length
                        || (bytePos == length && bitPos == 0))
        );
    }
}
