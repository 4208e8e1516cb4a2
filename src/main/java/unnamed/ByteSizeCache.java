/*
 * LRU cache whose capacity is counted in entry weights rather than in the number of entries.
 */
package unnamed;

public final class ByteSizeCache extends ImageCache2.EntryCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        ImageCache2.Key cacheKey = (ImageCache2.Key) key;
        // An entry's cost is its own weight(); the key takes no part in the size.
        return ((ImageCache2.Entry) value).weight();
    }

    public ByteSizeCache(int maxSize) {
        super(maxSize);
    }
}
