package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpCacheManager;

/**
 * Takes each feed config that HttpCacheManager's engine loads and tells the manager's listeners
 * that the cache settings may have changed.
 */
public final class HttpCacheManagerCallback implements ValueListener {
    @NonNull
    public final HttpCacheManager manager;

    public HttpCacheManagerCallback(@NonNull HttpCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        for (HttpCacheManager.Listener listener : manager.listeners) {
            listener.onUpdate();
        }
    }
}
