package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpCacheManager;

/**
 * A deferred step of HttpCacheManager, run from the queue it was scheduled on. Kind 0, which the
 * manager schedules when it is made, starts its config engine.
 */
public final class HttpCacheManagerTask implements Runnable {
    @NonNull
    public final HttpCacheManager manager;
    public final int kind;

    public HttpCacheManagerTask(@NonNull HttpCacheManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            HttpCacheManager.startEngine(manager);
        }
    }
}
