package unnamed;

/**
 * A candidate pattern centre found by PatternCandidateFinder: its position and estimated module
 * size.
 */
public final class PatternCenter {
    public final float x;
    public final float y;
    public final float size;

    public PatternCenter(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
