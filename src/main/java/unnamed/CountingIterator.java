/*
 * Steps a counter from -1 upward. Each next() advances it and returns true until it passes limit,
 * so limit 2 yields three true calls.
 */
package unnamed;

public abstract class CountingIterator implements androidx.media3.exoplayer.source.chunk.MediaChunkIterator {
    public long counter;
    public final long limit;

    public CountingIterator(long limit) {
        this.limit = limit;
        counter = -1;
    }

    @Override
    public final boolean next() {
        counter++;
        return counter <= limit;
    }
}
