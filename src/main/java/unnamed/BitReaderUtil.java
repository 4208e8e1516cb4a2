/*
 * Parses bit-level fields from a BitReader2: a value coded in up to three escape-extended fields,
 * a header whose optional parts follow two flag bits, and prediction data whose tile count is read
 * with that escape coding. The skip methods move the reader past fields without keeping them, so
 * each must be called where its fields begin in the stream. ParsedHeader is a plain holder of a
 * type, an offset and a length that no method here fills.
 */
package unnamed;

public final class BitReaderUtil {

    // Reads up to three fields; each next field is read and added only when the previous one is all ones.
    public static int readPrefixedValue(BitReader2 bitReader, int len1, int len2, int len3) {
        // Keeps every length at or below 31 bits, so each all-ones field value fits in a
        // non-negative int.
        Preconditions3.checkArgument(Math.max(Math.max(len1, len2), len3) <= Integer.SIZE - 1);

        // An all-ones field is the escape meaning more bits follow; for len1 = 5 that is 31.
        int maxValue1 = (1 << len1) - 1;
        int maxValue2 = (1 << len2) - 1;
        // Guava's checkedAdd throws ArithmeticException if the bound maxValue1 + maxValue2 +
        // 2^len3 overflows an int; the sum itself is discarded, so the call acts only as a guard.
        com.google.common.math.IntMath.checkedAdd(com.google.common.math.IntMath.checkedAdd(maxValue1, maxValue2), 1 << len3);

        // Returns -1 instead of reading when too few bits remain; in skipPredictionData that -1
        // becomes a tile count of 0.
        if (bitReader.bitsLeft() < len1) {
            return -1;
        }
        int value = bitReader.readBits(len1);
        if (value != maxValue1) {
            return value;
        }
        if (bitReader.bitsLeft() < len2) {
            return -1;
        }
        // With lengths 5, 8 and 16, bits 31 then 200 give 31 + 200 = 231, and bits 31, 255 and
        // 1000 give 31 + 255 + 1000 = 1286.
        int rest2 = bitReader.readBits(len2);
        value += rest2;
        if (rest2 != maxValue2) {
            return value;
        }
        if (bitReader.bitsLeft() < len3) {
            return -1;
        }
        int rest3 = bitReader.readBits(len3);
        value += rest3;

        return value;
    }

    /**
     * Skips 3 + 8 fixed bits and reads two flags, then skips 5 and 6 bits only when the matching
     * flag is set, so the header spans 13 to 24 bits.
     */
    public static void skipHeader(BitReader2 bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean hasSpatialLayers = bitReader.readBit();
        boolean hasTemporalLayers = bitReader.readBit();
        if (hasSpatialLayers) {
            bitReader.skipBits(5);
        }
        if (hasTemporalLayers) {
            bitReader.skipBits(6);
        }
    }

    /**
     * A 2-bit type picks the layout: 0 has a fixed 6-bit body, 1 has 7 bits per tile, 2 has
     * per-tile records, and 3 reads the tile count and then nothing more.
     */
    public static void skipPredictionData(BitReader2 bitReader) {
        int predictionType = bitReader.readBits(2);
        if (predictionType == 0x00) {
            bitReader.skipBits(6);
            return;
        }
        int numberTilesMinus1;
        // The count is stored minus one, so a read of 0 means one tile.
        numberTilesMinus1 = readPrefixedValue(bitReader, 5, 8, 16);
        int numberTiles = numberTilesMinus1 + 1;

        switch (predictionType) {
            case 0x01: {
                bitReader.skipBits(7 * numberTiles);
                break;
            }
            case 0x02: {
                boolean is8x8Bit = bitReader.readBit();

                int multiplierBitSize;
                int numExcludedSubblocksSize;
                int rankIdMultiplier;
                // The 8x8 flag picks wider fields with multiplier 1; otherwise narrower fields are
                // scaled by 5, so a 6-bit reading of 36 gives rankId 180.
                if (is8x8Bit) {
                    multiplierBitSize = 8;
                    numExcludedSubblocksSize = 7;
                    rankIdMultiplier = 1;
                } else {
                    multiplierBitSize = 6;
                    numExcludedSubblocksSize = 5;
                    rankIdMultiplier = 5;
                }

                for (int tileNr = 0; tileNr < numberTiles; tileNr++) {
                    boolean hasNoExcludedSubblocksSet = bitReader.readBit();

                    int rankId = 0;
                    if (hasNoExcludedSubblocksSet) {
                        bitReader.skipBits(7);
                    } else {
                        int tag = bitReader.readBits(2);
                        if (tag == 0x03) {
                            int numExcludedSubblocks = bitReader.readBits(numExcludedSubblocksSize);
                            // The extra bit is present only when the scaled count is non-zero.
                            int newSubblockValue = numExcludedSubblocks * rankIdMultiplier;
                            if (newSubblockValue != 0) {
                                bitReader.skipBit();
                            }
                        }
                        rankId = bitReader.readBits(multiplierBitSize) * rankIdMultiplier;
                        // Values 0 and 180 carry neither this bit nor the direction bit below.
                        if (rankId != 0 && rankId != 180) {
                            bitReader.skipBit();
                        }
                        bitReader.skipBit();
                    }

                    // rankId stays 0 when the flag bit was set, so those tiles never read a
                    // direction bit.
                    if (rankId != 0 && rankId != 180) {
                        boolean isBidirectional = bitReader.readBit();
                        if (isBidirectional) {
                            // A bidirectional tile also uses up the next tile index, so the loop
                            // reads fewer records than numberTiles.
                            tileNr++;
                        }
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    public static final class ParsedHeader {
        public int type;
        public long offset;
        public int length;
    }
}
