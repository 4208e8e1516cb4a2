package unnamed;

import androidx.annotation.NonNull;

/**
 * Called when a page preload request finished, either way: kind 3 frees the request's slot in the
 * PageCacheManager and starts the next queued url.
 */
public final class RequestDoneCallback {
    @NonNull
    public final PageCacheManager manager;
    public final int kind;

    public RequestDoneCallback(@NonNull PageCacheManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onDone(@NonNull PageCacheManager.PageCacheRequest request) {
        if (kind == 3) {
            manager.activeRequests.remove(request);
            manager.drainQueue();
        }
    }
}
