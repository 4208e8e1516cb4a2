package unnamed;

/**
 * Reads a sampled QR code grid (one bit a module): its format information (error correction level and data mask),
 * its version and its codewords. With mirror set, the format and version information are read transposed, as for a
 * code seen in a mirror.
 */
public final class BitGridParser {
    /** Format information is XORed with this, so that it is never all zero. */
    private static final int FORMAT_MASK = 0x5412;

    public final BitGrid bits;
    public QrVersion version;
    /** The five data bits of the format information, once read: two of error correction level, three of data mask. */
    public Integer formatInfo;
    public boolean mirror;
    /** Whether the data mask has been taken off the grid. */
    private boolean unmasked;

    public BitGridParser(BitGrid bits) throws FormatError {
        if (bits.height < 21 || (bits.height & 3) != 1) {
            throw FormatError.getInstance();
        }
        this.bits = bits;
    }

    private int readBit(int read, int x, int y) {
        boolean dark = mirror ? bits.get(y, x) : bits.get(x, y);
        return read << 1 | (dark ? 1 : 0);
    }

    /**
     * Reads both copies of the format information and takes the valid one nearest to either (three bits off at most).
     * Throws FormatError when there is none.
     */
    public int readFormatInfo() throws FormatError {
        if (formatInfo != null) {
            return formatInfo;
        }
        // around the top-left finder, passing the timing lines
        int first = 0;
        for (int x = 0; x < 6; x++) {
            first = readBit(first, x, 8);
        }
        first = readBit(first, 7, 8);
        first = readBit(first, 8, 8);
        first = readBit(first, 8, 7);
        for (int y = 5; y >= 0; y--) {
            first = readBit(first, 8, y);
        }
        // below the top-right finder and beside the bottom-left one
        int dimension = bits.height;
        int second = 0;
        for (int y = dimension - 1; y >= dimension - 7; y--) {
            second = readBit(second, 8, y);
        }
        for (int x = dimension - 8; x < dimension; x++) {
            second = readBit(second, x, 8);
        }
        int best = -1;
        int bestDistance = 4;
        for (int data = 0; data < 32; data++) {
            int rest = data << 10;
            for (int bit = 14; bit >= 10; bit--) {
                if ((rest >> bit & 1) != 0) {
                    rest ^= 0x537 << (bit - 10);
                }
            }
            int code = (data << 10 | rest) ^ FORMAT_MASK;
            int distance = Math.min(Integer.bitCount(code ^ first), Integer.bitCount(code ^ second));
            if (distance < bestDistance) {
                best = data;
                bestDistance = distance;
            }
        }
        if (best < 0) {
            throw FormatError.getInstance();
        }
        formatInfo = best;
        return best;
    }

    /**
     * The version from the grid's size, or up from version 7 from the version information beside the top-right and
     * bottom-left finders. Throws FormatError when that can't be read or names another size.
     */
    public QrVersion readVersion() throws FormatError {
        if (version != null) {
            return version;
        }
        int dimension = bits.height;
        int number = (dimension - 17) / 4;
        if (number >= 7) {
            int topRight = 0;
            for (int y = 5; y >= 0; y--) {
                for (int x = dimension - 9; x >= dimension - 11; x--) {
                    topRight = readBit(topRight, x, y);
                }
            }
            int bottomLeft = 0;
            for (int x = 5; x >= 0; x--) {
                for (int y = dimension - 9; y >= dimension - 11; y--) {
                    bottomLeft = readBit(bottomLeft, x, y);
                }
            }
            number = -1;
            int bestDistance = 4;
            for (int k = 0; k < QrVersion.versionInfoBits.length; k++) {
                int code = QrVersion.versionInfoBits[k];
                int distance = Math.min(Integer.bitCount(code ^ topRight), Integer.bitCount(code ^ bottomLeft));
                if (distance < bestDistance) {
                    number = k + 7;
                    bestDistance = distance;
                }
            }
            if (number < 0 || 17 + 4 * number != dimension) {
                throw FormatError.getInstance();
            }
        }
        version = QrVersion.forNumber(number);
        return version;
    }

    /**
     * Takes the data mask off the grid and reads the codewords: two columns at a time from the right, up and down in
     * turn, passing the function patterns.
     */
    public byte[] readCodewords() throws FormatError {
        int mask = readFormatInfo() & 7;
        QrVersion read = readVersion();
        applyMask(mask, read);
        unmasked = true;
        int dimension = bits.height;
        byte[] codewords = new byte[read.table.getTotalCodewords()];
        int count = 0;
        int current = 0;
        int bitCount = 0;
        boolean upward = true;
        for (int right = dimension - 1; right > 0; right -= 2) {
            if (right == 6) {
                // the vertical timing line
                right--;
            }
            for (int k = 0; k < dimension; k++) {
                int y = upward ? dimension - 1 - k : k;
                for (int col = 0; col < 2; col++) {
                    int x = right - col;
                    if (!read.isFunction(x, y) && count < codewords.length) {
                        current = current << 1 | (bits.get(x, y) ? 1 : 0);
                        if (++bitCount == 8) {
                            codewords[count++] = (byte) current;
                            bitCount = 0;
                            current = 0;
                        }
                    }
                }
            }
            upward = !upward;
        }
        if (count != codewords.length) {
            throw FormatError.getInstance();
        }
        return codewords;
    }

    /** Puts the data mask back on the grid where readCodewords took it off, so that it can be read again. */
    public void remask() {
        if (formatInfo == null || !unmasked) {
            return;
        }
        applyMask(formatInfo & 7, version);
        unmasked = false;
    }

    /** Flips the data modules that the data mask (0-7) marks. */
    private void applyMask(int mask, QrVersion read) {
        int dimension = bits.height;
        for (int y = 0; y < dimension; y++) {
            for (int x = 0; x < dimension; x++) {
                if (!read.isFunction(x, y) && isMasked(mask, y, x)) {
                    bits.flip(x, y);
                }
            }
        }
    }

    private static boolean isMasked(int mask, int row, int col) {
        switch (mask) {
            case 0:
                return (row + col) % 2 == 0;
            case 1:
                return row % 2 == 0;
            case 2:
                return col % 3 == 0;
            case 3:
                return (row + col) % 3 == 0;
            case 4:
                return (row / 2 + col / 3) % 2 == 0;
            case 5:
                return row * col % 2 + row * col % 3 == 0;
            case 6:
                return (row * col % 2 + row * col % 3) % 2 == 0;
            default:
                return ((row + col) % 2 + row * col % 3) % 2 == 0;
        }
    }
}
