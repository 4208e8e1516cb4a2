package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns the brightness of a frame into black and white: a pixel is black when it is darker than the
 * mean of the square around it (an eighth of the frame's shorter side) by more than a few steps, so
 * that uneven light over a code does not matter.
 */
public final class FrameBinarizer {
    private static final int MARGIN = 7;

    @NonNull
    public final YuvFrameSource source;
    @Nullable
    private BitGrid matrix;

    public FrameBinarizer(@NonNull YuvFrameSource source) {
        this.source = source;
    }

    @NonNull
    public BitGrid getBlackMatrix() {
        if (matrix != null) {
            return matrix;
        }
        int w = source.width;
        int h = source.height;
        long[] sums = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += source.luminance(x, y);
                sums[(y + 1) * (w + 1) + x + 1] = sums[y * (w + 1) + x + 1] + row;
            }
        }
        int half = Math.max(1, Math.min(w, h) / 16);
        BitGrid grid = new BitGrid(w, h);
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - half);
            int y1 = Math.min(h, y + half + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - half);
                int x1 = Math.min(w, x + half + 1);
                long sum = sums[y1 * (w + 1) + x1] - sums[y0 * (w + 1) + x1] - sums[y1 * (w + 1) + x0] + sums[y0 * (w + 1) + x0];
                long count = (long) (x1 - x0) * (y1 - y0);
                if ((long) (source.luminance(x, y) + MARGIN) * count < sum) {
                    grid.set(x, y);
                }
            }
        }
        matrix = grid;
        return grid;
    }
}
