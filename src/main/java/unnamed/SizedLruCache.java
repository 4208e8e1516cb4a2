/*
 * LRU cache whose entry weight is the value's own getSize, so maxSize is counted in those units,
 * not entries.
 */
package unnamed;

public final class SizedLruCache extends BitmapMemoryCache.LruBitmapCache {

    public SizedLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(BitmapMemoryCache.Key key, BitmapMemoryCache.Sized value) {
        return value.getSize();
    }
}
