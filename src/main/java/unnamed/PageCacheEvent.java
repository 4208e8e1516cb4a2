package unnamed;

import androidx.annotation.NonNull;

/** Counts the page preload cache's work: a preload requested, a page downloaded, a page served from it. */
public final class PageCacheEvent {
    public enum Type {
        PAGE_CACHE_REQUESTS, PAGE_CACHE_DOWNLOADED, PAGE_CACHE_HITS
    }

    @NonNull
    public final Type type;

    public PageCacheEvent(@NonNull Type type) {
        this.type = type;
    }
}
