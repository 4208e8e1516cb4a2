package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Collects the finder patterns of a QR code (the three squares in its corners) that a row scan of the picture hits:
 * five runs dark, light, dark, light, dark in the ratio 1:1:3:1:1. Each hit is checked across the column, the row and
 * the diagonal through its center; a hit near a known center counts as seeing that center again.
 */
public final class CenterFinder {
    public final BitGrid bits;
    public final ResultPointCallback callback;
    public final ArrayList<CenterPattern> centers = new ArrayList<>();
    /** Set once rows have been skipped between two confirmed centers. */
    public boolean skipped;

    public CenterFinder(BitGrid bits, ResultPointCallback callback) {
        this.bits = bits;
        this.callback = callback;
    }

    public static void resetCounts(int[] counts) {
        Arrays.fill(counts, 0);
    }

    /** Whether the five runs are in the ratio 1:1:3:1:1, each within half a module. */
    public static boolean looksLikePattern(int[] counts) {
        int total = 0;
        for (int count : counts) {
            if (count == 0) {
                return false;
            }
            total += count;
        }
        if (total < 7) {
            return false;
        }
        float module = total / 7f;
        float allowance = module / 2f;
        return Math.abs(module - counts[0]) < allowance && Math.abs(module - counts[1]) < allowance
                && Math.abs(3f * module - counts[2]) < 3f * allowance && Math.abs(module - counts[3]) < allowance
                && Math.abs(module - counts[4]) < allowance;
    }

    /**
     * Checks the runs that end before column {@code end} of {@code row} across the column, the row and the diagonal
     * through their center, and adds the center or counts it again. False when the checks fail.
     */
    public boolean checkCandidate(int row, int end, int[] counts) {
        int total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
        float centerX = end - counts[4] - counts[3] - counts[2] / 2f;
        float centerY = row + crossCheck((int) centerX, row, 0, 1, total);
        if (Float.isNaN(centerY)) {
            return false;
        }
        centerX = (int) centerX + crossCheck((int) centerX, (int) centerY, 1, 0, total);
        if (Float.isNaN(centerX) || Float.isNaN(crossCheck((int) centerX, (int) centerY, 1, 1, total))) {
            return false;
        }
        float moduleSize = total / 7f;
        for (int k = 0; k < centers.size(); k++) {
            CenterPattern known = centers.get(k);
            if (Math.abs(known.x - centerX) <= moduleSize && Math.abs(known.y - centerY) <= moduleSize
                    && Math.abs(known.moduleSize - moduleSize) <= Math.max(1f, known.moduleSize)) {
                // seen again: the center moves to the mean of all sightings
                int n = known.count;
                centers.set(k, new CenterPattern((known.x * n + centerX) / (n + 1), (known.y * n + centerY) / (n + 1),
                        (known.moduleSize * n + moduleSize) / (n + 1), n + 1));
                return true;
            }
        }
        centers.add(new CenterPattern(centerX, centerY, moduleSize, 1));
        if (callback != null) {
            callback.foundPossibleResultPoint(new ResultPoint(centerX, centerY));
        }
        return true;
    }

    /**
     * How far from (x, y) the center lies, in steps of (dx, dy), of five runs on that line in the ratio 1:1:3:1:1
     * whose total is near {@code expectedTotal}, or NaN when there are none.
     */
    private float crossCheck(int x, int y, int dx, int dy, int expectedTotal) {
        if (!isDark(x, y)) {
            return Float.NaN;
        }
        int[] counts = new int[5];
        int back = 0;
        // back from the center: the center run, the light ring, the dark ring
        for (int state = 2; state >= 0; state--) {
            while (isInside(x - dx * back, y - dy * back) && isDark(x - dx * back, y - dy * back) == (state != 1)) {
                counts[state]++;
                back++;
            }
            if (state > 0 && !isInside(x - dx * back, y - dy * back)) {
                return Float.NaN;
            }
        }
        int ahead = 1;
        for (int state = 2; state <= 4; state++) {
            while (isInside(x + dx * ahead, y + dy * ahead) && isDark(x + dx * ahead, y + dy * ahead) == (state != 3)) {
                counts[state]++;
                ahead++;
            }
            if (state < 4 && !isInside(x + dx * ahead, y + dy * ahead)) {
                return Float.NaN;
            }
        }
        int total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
        if (5 * Math.abs(total - expectedTotal) >= 2 * expectedTotal || !looksLikePattern(counts)) {
            return Float.NaN;
        }
        return ahead - counts[4] - counts[3] - counts[2] / 2f;
    }

    private boolean isInside(int x, int y) {
        return x >= 0 && y >= 0 && x < bits.width && y < bits.height;
    }

    private boolean isDark(int x, int y) {
        return bits.get(x, y);
    }

    /** Whether three centers were each seen at least twice, with module sizes within 5% of their mean in total. */
    public boolean isConfirmed() {
        int confirmed = 0;
        float total = 0f;
        for (CenterPattern center : centers) {
            if (center.count >= 2) {
                confirmed++;
                total += center.moduleSize;
            }
        }
        if (confirmed < 3) {
            return false;
        }
        float mean = total / confirmed;
        float deviation = 0f;
        for (CenterPattern center : centers) {
            if (center.count >= 2) {
                deviation += Math.abs(center.moduleSize - mean);
            }
        }
        return deviation <= 0.05f * total;
    }

    /** Orders centers by how far their module size is from a mean, farthest first, so that outliers go first. */
    public static final class DeviationComparator implements Comparator<CenterPattern> {
        private final float mean;

        public DeviationComparator(float mean) {
            this.mean = mean;
        }

        @Override
        public int compare(CenterPattern a, CenterPattern b) {
            return Float.compare(Math.abs(b.moduleSize - mean), Math.abs(a.moduleSize - mean));
        }
    }

    /** Orders centers by how often they were seen, most first, then by how near their module size is to a mean. */
    public static final class SizeComparator implements Comparator<CenterPattern> {
        private final float mean;

        public SizeComparator(float mean) {
            this.mean = mean;
        }

        @Override
        public int compare(CenterPattern a, CenterPattern b) {
            if (a.count != b.count) {
                return b.count - a.count;
            }
            return Float.compare(Math.abs(a.moduleSize - mean), Math.abs(b.moduleSize - mean));
        }
    }
}
