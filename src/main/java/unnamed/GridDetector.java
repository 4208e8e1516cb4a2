package unnamed;

/**
 * Measures a QR code in a black-and-white picture once its finder patterns are known: the size of one module, and
 * the place of an alignment pattern (a dark module in a light ring in a dark ring).
 */
public final class GridDetector {
    public final BitGrid bits;

    public GridDetector(BitGrid bits) {
        this.bits = bits;
    }

    /**
     * The module size in pixels from the width of both finder patterns (7 modules each) along the line between
     * their centers.
     */
    public float moduleSizeBetween(ImagePoint from, ImagePoint to) {
        float there = acrossPattern(from, to);
        float back = acrossPattern(to, from);
        if (Float.isNaN(there)) {
            return back / 7f;
        }
        if (Float.isNaN(back)) {
            return there / 7f;
        }
        return (there + back) / 14f;
    }

    /** The width in pixels of the finder pattern centered at {@code center}, along the line toward {@code other}. */
    private float acrossPattern(ImagePoint center, ImagePoint other) {
        float dx = other.x - center.x;
        float dy = other.y - center.y;
        float length = Math.max(Math.abs(dx), Math.abs(dy));
        if (length == 0f) {
            return Float.NaN;
        }
        // one pixel a step along the longer axis
        dx /= length;
        dy /= length;
        return (toPatternEdge(center, dx, dy) + toPatternEdge(center, -dx, -dy)) * (float) Math.hypot(dx, dy);
    }

    /**
     * The steps from the center out of the dark center, across the light ring, to the end of the dark ring, or NaN
     * when the picture ends first. The edge lies between the last dark step and the first light one.
     */
    private float toPatternEdge(ImagePoint center, float dx, float dy) {
        int state = 0;
        for (int step = 0; ; step++) {
            int x = (int) (center.x + dx * step);
            int y = (int) (center.y + dy * step);
            if (x < 0 || y < 0 || x >= bits.width || y >= bits.height) {
                return Float.NaN;
            }
            if (bits.get(x, y) == (state == 1) && ++state == 3) {
                return step - 0.5f;
            }
        }
    }

    /**
     * The alignment pattern nearest to the estimated center, searched within {@code allowance} modules of it.
     * Throws NotFoundError when there is none.
     */
    public ImagePoint findAlignment(float moduleSize, int estimatedX, float allowance, int estimatedY)
            throws NotFoundError {
        int reach = (int) (allowance * moduleSize);
        int left = Math.max(0, estimatedX - reach);
        int right = Math.min(bits.width - 1, estimatedX + reach);
        int top = Math.max(0, estimatedY - reach);
        int bottom = Math.min(bits.height - 1, estimatedY + reach);
        if (right - left < moduleSize * 3 || bottom - top < moduleSize * 3) {
            throw NotFoundError.INSTANCE;
        }
        ImagePoint best = null;
        float bestDistance = Float.MAX_VALUE;
        ImagePoint estimate = new ImagePoint(estimatedX, estimatedY);
        for (int y = top; y <= bottom; y++) {
            int x = left;
            while (x <= right) {
                if (!bits.get(x, y)) {
                    x++;
                    continue;
                }
                int start = x;
                while (x <= right && bits.get(x, y)) {
                    x++;
                }
                // a dark run of about one module may be the center
                if (isModule(x - start, moduleSize)) {
                    ImagePoint found = patternAround((start + x) / 2f, y, moduleSize);
                    if (found != null && ImagePoint.distance(found, estimate) < bestDistance) {
                        best = found;
                        bestDistance = ImagePoint.distance(found, estimate);
                    }
                }
            }
        }
        if (best == null) {
            throw NotFoundError.INSTANCE;
        }
        return best;
    }

    private static boolean isModule(int run, float moduleSize) {
        return Math.abs(run - moduleSize) <= Math.max(1f, moduleSize / 2f);
    }

    /**
     * The center of an alignment pattern whose center module the row y crosses at x, or null when the modules around
     * are not a light ring in a dark ring.
     */
    private ImagePoint patternAround(float x, int y, float moduleSize) {
        int column = (int) x;
        int top = y;
        while (top > 0 && bits.get(column, top - 1)) {
            top--;
        }
        int bottom = y;
        while (bottom < bits.height && bits.get(column, bottom)) {
            bottom++;
        }
        if (!isModule(bottom - top, moduleSize)) {
            return null;
        }
        float centerY = (top + bottom) / 2f;
        for (int row = -2; row <= 2; row++) {
            for (int col = -2; col <= 2; col++) {
                int px = (int) (x + col * moduleSize);
                int py = (int) (centerY + row * moduleSize);
                if (px < 0 || py < 0 || px >= bits.width || py >= bits.height) {
                    return null;
                }
                // dark in the center and on the outer ring, light on the ring between
                if (bits.get(px, py) != (Math.max(Math.abs(row), Math.abs(col)) != 1)) {
                    return null;
                }
            }
        }
        return new ImagePoint(x, centerY);
    }
}
