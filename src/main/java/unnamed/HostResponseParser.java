package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Applies a cached host lookup reply of a NewsHostResolver: the endpoint it names goes to the
 * callback. A reply that names none is not applied, so the host is asked again.
 */
public final class HostResponseParser implements CacheResultHandler.Handler {
    @NonNull
    public final NewsHostResolver resolver;
    @NonNull
    public final NewsHostResolver.HostsCallback callback;

    public HostResponseParser(@NonNull NewsHostResolver resolver, @NonNull NewsHostResolver.HostsCallback callback) {
        this.resolver = resolver;
        this.callback = callback;
    }

    @Override
    public boolean handle(Object body) {
        try {
            callback.onHostsResult(resolver.parseConfig((JSONObject) body));
            return true;
        } catch (NewsHostResolver.FallbackHostError e) {
            return false;
        }
    }
}
