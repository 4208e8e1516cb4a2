/*
 * Reads a byte array as a stream of bits, most significant bit first. The cursor is a byte index
 * plus a bit offset from 0 to 7 inside that byte. Bit reads and skips advance the cursor and then
 * call assertValidState, which allows the cursor to sit exactly on limit only at a byte boundary.
 * Byte-level calls (getBytePosition, readAlignedBytes, skipBytes) require alignment, which
 * byteAlign provides. setData and reset bind a new buffer and move the cursor.
 */
package unnamed;

public final class BitReader2 {

    public byte[] data;

    /**
     * Number of bits already consumed from data[bytePosition]; kept in 0 to 7.
     */
    public int bitOffset;
    public int bytePosition;
    public int limit;

    public BitReader2() {
        data = TimeUtils.EMPTY_BYTE_ARRAY;
    }

    public BitReader2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public final void assertValidState() {
        Preconditions3.checkState(
                bytePosition >= 0
                        && (bytePosition < limit || (bytePosition == limit && bitOffset == 0)));
    }

    /**
     * Example: limit 4, bytePosition 1, bitOffset 3 gives 3 * 8 - 3 = 21 bits.
     */
    public final int bitsLeft() {
        return (limit - bytePosition) * 8 - bitOffset;
    }

    /**
     * Discards the rest of the current byte; does nothing when already aligned.
     */
    public final void byteAlign() {
        if (bitOffset == 0) {
            return;
        }
        bitOffset = 0;
        bytePosition++;
        assertValidState();
    }

    public final int getBytePosition() {
        Preconditions3.checkState(bitOffset == 0);
        return bytePosition;
    }

    public final int getBitPosition() {
        return bytePosition * 8 + bitOffset;
    }

    public final boolean readBit() {
        // The mask picks the next bit from the top down; bitOffset 2 gives 0x20.
        boolean returnValue = (data[bytePosition] & (128 >> bitOffset)) != 0;
        skipBit();
        return returnValue;
    }

    /**
     * Example: bitOffset 5, numBits 6. The offset becomes 11, and the loop ORs in byte0 << 3.
     * Shifting byte1 >> 5 then adds its top 3 bits. Masking to 6 bits leaves byte0's low 3 bits
     * followed by byte1's top 3 bits, and the new offset is 3.
     */
    public final int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }

        int returnValue = 0;

        bitOffset += numBits;
        while (bitOffset > 8) {
            bitOffset -= 8;
            returnValue |= (data[bytePosition++] & 0xFF) << bitOffset;
        }

        returnValue |= (data[bytePosition] & 0xFF) >> (8 - bitOffset);

        // For numBits 32 the shift is 0, so all bits are kept.
        returnValue &= 0xffffffff >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            bytePosition++;
        }

        assertValidState();
        return returnValue;
    }

    /**
     * length counts bits. Each of length >> 3 whole bytes joins two source bytes around bitOffset;
     * the remaining length & 7 bits fill the high bits of the next buffer entry.
     */
    public final void readBytes(int length, byte[] buffer) {
        int j = 0;
        for (int i = 0; i < (length >> 3); i++) {
            buffer[i] = (byte) (data[bytePosition++] << bitOffset);
            buffer[i] |= (0xFF & data[bytePosition]) >> (8 - bitOffset);
            j++;
        }
        int bitsLeft = length & 0x7;
        if (bitsLeft == 0) {
            return;
        }
        // Clears only the top bitsLeft bits, so the entry's low bits survive the OR below.
        buffer[j] &= 0xFF >> bitsLeft;
        if (bitOffset + bitsLeft > 8) {
            buffer[j] |= (data[bytePosition++] & 0xFF) << bitOffset;
            bitOffset -= 8;
        }
        bitOffset += bitsLeft;
        buffer[j] |= (byte) ((0xFF & data[bytePosition]) >> (8 - bitOffset)) << (8 - bitsLeft);

        if (bitOffset == 8) {
            bitOffset = 0;
            bytePosition++;
        }
        assertValidState();
    }


    /**
     * Up to 64 bits are read as a high part and then 32 low bits. Masking with 0xFFFFFFFF stops
     * sign extension; for 40 bits, the top 8 bits land at bits 32 to 39.
     */
    public final long readLongBits(int numBits) {
        if (numBits <= 32) {
            int readBits = readBits(numBits);

            return (long) readBits & 4294967295L;
        }

        long highBits = (long) readBits(numBits - 32);
        long lowBits = (long) readBits(32) & 4294967295L;

        return (highBits & 4294967295L) << 32 | lowBits;
    }

    /**
     * Here length counts bytes, and the copy starts at the aligned cursor.
     */
    public final void readAlignedBytes(int length, byte[] buffer) {
        Preconditions3.checkState(bitOffset == 0);
        System.arraycopy(data, bytePosition, buffer, 0, length);
        bytePosition += length;
        assertValidState();
    }

    public final void reset(CssInput parsableByteArray) {
        setData(parsableByteArray.data, parsableByteArray.limit);
        // CssInput position is a byte index, so it is scaled to setPosition's bit index.
        setPosition(parsableByteArray.position * 8);
    }

    public final void setData(byte[] data, int limit) {
        this.data = data;
        bytePosition = 0;
        bitOffset = 0;
        this.limit = limit;
    }

    /**
     * Takes an absolute bit index; 19 gives byte 2, offset 3.
     */
    public final void setPosition(int position) {
        bytePosition = position / 8;
        bitOffset = position - (bytePosition * 8);
        assertValidState();
    }

    public final void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            bytePosition++;
        }
        assertValidState();
    }

    /**
     * Example: bitOffset 6 and skipping 5 bits gives an offset of 11, which wraps to the next byte
     * at offset 3.
     */
    public final void skipBits(int numBits) {
        int wholeByteCount = numBits / 8;
        bytePosition += wholeByteCount;
        bitOffset = numBits - (wholeByteCount * 8) + bitOffset;
        if (bitOffset > 7) {
            bytePosition++;
            bitOffset -= 8;
        }
        assertValidState();
    }

    public final void skipBytes(int bytes) {
        Preconditions3.checkState(bitOffset == 0);
        bytePosition += bytes;
        assertValidState();
    }
}
