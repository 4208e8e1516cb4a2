package unnamed;

import androidx.annotation.Nullable;

public final class ItemCache {
    public static final ItemCache instance = new ItemCache();
    /**
     * Compositions are keyed by string, with the cache constructed at size 20.
     */
    public final MemoryCache<String, AnimationComposition> cache = new MemoryCache<>(20);

    @Nullable
    public final AnimationComposition get(@Nullable String str) {
        // A null key returns null without touching the cache.
        if (str == null) {
            return null;
        }
        return this.cache.get(str);
    }
}
