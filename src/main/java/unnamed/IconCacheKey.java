package unnamed;

/**
 * Memory cache key of a notification icon rendered from a drawable resource.
 */
public final class IconCacheKey implements BitmapMemoryCache.Key {
    public final int resId;

    public IconCacheKey(int resId) {
        this.resId = resId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconCacheKey && ((IconCacheKey) o).resId == resId;
    }

    @Override
    public int hashCode() {
        return resId;
    }
}
