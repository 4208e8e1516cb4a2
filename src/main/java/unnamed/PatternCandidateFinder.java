/*
 * Confirms pattern candidates in a BitMatrix and remembers them between calls. checkPattern takes
 * the three run lengths of a horizontal hit ending at endColumn, checks the same pattern
 * vertically through its center column, and on success compares it with the candidates found so
 * far: a close match of similar size is returned averaged with the new point, otherwise the point
 * is stored and null is returned. The possibleCenters list is the state carried from call to call.
 */
package unnamed;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public final class PatternCandidateFinder {
    public final BitMatrix image;
    public final ArrayList possibleCenters;
    public final int startY;
    public final int startX;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] stateCount;
    
    public PatternCandidateFinder(final BitMatrix image, final int startY, final int startX, final int width, final int height, final float moduleSize, final ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList(5);
        this.startY = startY;
        this.startX = startX;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
    }
    
    /**
     * Each count must lie within half a module of moduleSize: for moduleSize 4 the limit is 2, so
     * 3, 4 and 5 pass while 2 or 6 fail.
     */
    public final boolean isRatioValid(final int[] array) {
        final float moduleSize = this.moduleSize;
        final float n = moduleSize / 2.0f;
        for (int i = 0; i < 3; ++i) {
            if (Math.abs(moduleSize - array[i]) >= n) {
                return false;
            }
        }
        return true;
    }
    
    public final PatternCenter checkPattern(final int row, final int endColumn, final int[] counts) {
        final int first = counts[0];
        final int middle = counts[1];
        final int last = counts[2];
        final int total = first + middle + last;
        // Center of the middle run: endColumn 20 with counts 4, 4, 4 gives 20 - 4 - 2 = 14.
        final float centerX = endColumn - last - middle / 2.0f;
        final int column = (int)centerX;
        // No vertical run may exceed twice the horizontal middle count; a longer run ends the scan
        // as a failure.
        final int maxCount = middle * 2;
        final BitMatrix image = this.image;
        // Holds the image height, the row limit for the downward scan.
        final int width = image.getHeight();
        final int[] stateCount = this.stateCount;
        stateCount[2] = (stateCount[1] = (stateCount[0] = 0));
        int i;
        // Counts set pixels from row itself upward into stateCount[1], then the unset pixels above
        // them into stateCount[0].
        for (i = row; i >= 0 && image.get(column, i); --i) {
            final int count = stateCount[1];
            if (count > maxCount) {
                break;
            }
            stateCount[1] = count + 1;
        }
        float centerY = Float.NaN;
        // i below zero means the run reached the top edge, which rejects the candidate.
        if (i >= 0 && stateCount[1] <= maxCount) {
            while (i >= 0 && !image.get(column, i)) {
                final int count = stateCount[0];
                if (count > maxCount) {
                    break;
                }
                stateCount[0] = count + 1;
                --i;
            }
            if (stateCount[0] <= maxCount) {
                int j = row + 1;
                while (j < width && image.get(column, j)) {
                    final int count = stateCount[1];
                    if (count > maxCount) {
                        break;
                    }
                    stateCount[1] = count + 1;
                    ++j;
                }
                // j reaching the image height, the bottom edge, rejects the candidate the same
                // way.
                if (j != width && stateCount[1] <= maxCount) {
                    while (j < width && !image.get(column, j)) {
                        final int count = stateCount[2];
                        if (count > maxCount) {
                            break;
                        }
                        stateCount[2] = count + 1;
                        ++j;
                    }
                    // The vertical total must stay within 40 percent of the horizontal total: for
                    // total 12, five times the difference must be under 24, so a difference of up
                    // to 4 passes.
                    if (stateCount[2] <= maxCount && Math.abs(stateCount[0] + stateCount[1] + stateCount[2] - total) * 5 < total * 2 && this.isRatioValid(stateCount)) {
                        centerY = j - stateCount[2] - stateCount[1] / 2.0f;
                    }
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            final float estimatedSize = (counts[0] + counts[1] + counts[2]) / 3.0f;
            for (final PatternCenter center : (ArrayList<PatternCenter>) this.possibleCenters) {
                // A stored candidate is compared only when its size is within 1 of the estimate or
                // within its own size.
                if (Math.abs(estimatedSize - center.size) > 1.0f && Math.abs(estimatedSize - center.size) > center.size) {
                    continue;
                }
                final float x = center.x;
                if (Math.abs(centerX - x) <= estimatedSize && Math.abs(centerY - center.y) <= estimatedSize) {
                    return new PatternCenter((x + centerX) / 2.0f, (center.y + centerY) / 2.0f, (center.size + estimatedSize) / 2.0f);
                }
            }
            // A first sighting is only stored, so a center is returned no earlier than the second
            // matching call.
            this.possibleCenters.add(new PatternCenter(centerX, centerY, estimatedSize));
        }
        return null;
    }
}
