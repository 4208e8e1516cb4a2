package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs once the preload delay after start has passed: starts the feed config preload, and asks the
 * host resolver again for the stored hosts' edition, so that hosts the server has moved are
 * recalibrated (ForwardingCallback5, TaskRunnable10).
 */
public final class PreloadTimeoutTask implements Runnable {
    @NonNull
    private final PreloadConfigLoader loader;

    public PreloadTimeoutTask(@NonNull PreloadConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.startLoading();
        FeedEndpoint stored = loader.configStore.getHosts();
        if (stored != null) {
            new NewsHostResolver(loader.requestFactory.client, stored.languageRegion, loader.httpClient)
                    .fetchHosts(new ForwardingCallback5(loader));
        }
    }
}
