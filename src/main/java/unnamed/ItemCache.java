/*
 * A process-wide cache of up to 20 Lottie compositions keyed by string that evicts the least
 * recently used entry; a null key returns null without touching the cache.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class ItemCache {
    public static final ItemCache instance = new ItemCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    @Nullable
    public final LottieComposition get(@Nullable String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return this.cache.get(cacheKey);
    }
}
