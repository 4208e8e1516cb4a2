/*
 * Immutable base for samples that carry a width, a height and a timestamp, all fixed at
 * construction.
 */
package unnamed;

public abstract class MeasuredSample {
    public final long timestamp;
    public final int height;
    public final int width;

    /**
     * Takes height before width, the reverse of the getter order, so callers must pass arguments
     * in this order.
     */
    public MeasuredSample(int height, int width, long timestamp) {
        this.timestamp = timestamp;
        this.height = height;
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getHeight() {
        return this.height;
    }
}
