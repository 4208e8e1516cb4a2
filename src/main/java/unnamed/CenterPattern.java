package unnamed;

/** The center of a QR code's finder pattern (the square in a corner), with its module size and how often it was seen. */
public final class CenterPattern extends ImagePoint {
    public final float moduleSize;
    public final int count;

    public CenterPattern(float x, float y, float moduleSize, int count) {
        super(x, y);
        this.moduleSize = moduleSize;
        this.count = count;
    }
}
