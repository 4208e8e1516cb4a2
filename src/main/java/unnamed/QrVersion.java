package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

/**
 * A QR code version (1 to 40): its size of 17 + 4 * number modules, the rows and columns of its alignment patterns,
 * which modules are function patterns, and its error correction blocks (zxing's public version table).
 */
public final class QrVersion {
    /**
     * The 18 bits of version information of versions 7 to 40, by version - 7: six bits of version number and twelve
     * check bits, the remainder of the number times x^12 divided by the BCH generator x^12+x^11+x^10+x^9+x^8+x^5+x^2+1.
     */
    public static final int[] versionInfoBits = new int[34];

    static {
        for (int number = 7; number <= 40; number++) {
            int rest = number << 12;
            for (int bit = 17; bit >= 12; bit--) {
                if ((rest >> bit & 1) != 0) {
                    rest ^= 0x1F25 << (bit - 12);
                }
            }
            versionInfoBits[number - 7] = number << 12 | rest;
        }
    }

    public final int number;
    public final int[] alignmentCenters;
    public final Version table;

    private QrVersion(Version table) {
        this.table = table;
        this.number = table.getVersionNumber();
        this.alignmentCenters = table.getAlignmentPatternCenters();
    }

    /** Throws IllegalArgumentException for a number outside 1 to 40. */
    public static QrVersion forNumber(int number) {
        return new QrVersion(Version.getVersionForNumber(number));
    }

    public int dimension() {
        return 17 + 4 * number;
    }

    public Version.ECBlocks ecBlocks(ErrorCorrectionLevel level) {
        return table.getECBlocksForLevel(level);
    }

    /**
     * Whether the module (x, y) belongs to a function pattern (finders with their separators and format information,
     * timing lines, alignment patterns, version information) and so holds no data.
     */
    public boolean isFunction(int x, int y) {
        int dimension = dimension();
        if ((x < 9 && y < 9) || (x >= dimension - 8 && y < 9) || (x < 9 && y >= dimension - 8) || x == 6 || y == 6) {
            return true;
        }
        if (number >= 7 && ((x >= dimension - 11 && x < dimension - 8 && y < 6)
                || (y >= dimension - 11 && y < dimension - 8 && x < 6))) {
            return true;
        }
        int last = alignmentCenters.length - 1;
        for (int row = 0; row <= last; row++) {
            for (int col = 0; col <= last; col++) {
                // none where a finder pattern stands
                boolean finder = (row == 0 && (col == 0 || col == last)) || (row == last && col == 0);
                if (!finder && Math.abs(x - alignmentCenters[col]) <= 2 && Math.abs(y - alignmentCenters[row]) <= 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
