package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The cache check of one page preload: a response found in the HTTP cache marks the page as cached
 * in the manager for its cache timeout, as a finished download does, so it is not fetched again.
 */
public final class PageResponseHandler {
    @NonNull
    public final PageCacheManager manager;
    @NonNull
    public final String url;

    public PageResponseHandler(@NonNull PageCacheManager manager, @NonNull String url) {
        this.manager = manager;
        this.url = url;
    }

    /** Off the main thread: whether the cache holds a response for the page. */
    public boolean handle(@Nullable HttpResponse response) {
        return response != null;
    }

    /** On the main thread: the page counts as cached until the cache timeout. */
    public void markCached() {
        TimedCache cache = manager.cache;
        long delay = cache.timeoutMillis;
        cache.handler.postDelayed(cache.cleanup, delay);
        cache.expirations.put(url, SystemClock.uptimeMillis() + delay);
    }
}
