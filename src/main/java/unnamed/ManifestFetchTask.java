package unnamed;

import androidx.annotation.NonNull;

/**
 * Fetches the category manifest from the network, past the cache, and caches the reply under
 * cacheKey once it parses; run when the cache had nothing usable.
 */
public final class ManifestFetchTask implements Runnable {
    @NonNull
    public final CategoryManifestLoader loader;
    @NonNull
    public final String url;
    @NonNull
    public final String cacheKey;
    @NonNull
    public final CategoryManifestLoader.ManifestCallback callback;

    public ManifestFetchTask(@NonNull CategoryManifestLoader loader, @NonNull String url, @NonNull String cacheKey,
                             @NonNull CategoryManifestLoader.ManifestCallback callback) {
        this.loader = loader;
        this.url = url;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        JsonRequest request = new JsonRequest(url);
        request.ignoreCache = true;
        loader.requestFactory.send(request, new ChannelRequestCallback(loader, callback, cacheKey));
    }
}
