package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The news account: waits for the preloaded news config (hosts and features), then for this device's
 * news user id on those hosts (the edition's known id, else the backend's device id request), and
 * hands the request key (a {@link CachedRequest}) to every observer. A config or id that can't be had
 * yields null, retried after the back-off; a dropped config reloads the account.
 */
public final class AccountManager2 extends LoadingState<CachedRequest> implements LazyValue2.Source<CachedRequest> {
    @NonNull
    public final NewsFeedStore store;
    @NonNull
    public final PreloadConfigLoader configLoader;
    @NonNull
    public final RecommendationServices.ServiceClient client;

    public AccountManager2(@NonNull NewsFeedStore store, @NonNull ConnectivityMonitor backoffPolicy,
            @NonNull PreloadConfigLoader configLoader, @NonNull RecommendationServices.ServiceClient client) {
        super(backoffPolicy);
        this.store = store;
        this.configLoader = configLoader;
        this.client = client;
    }

    @Override
    public final void addObserver(@NonNull LoadCallback<CachedRequest> callback) {
        addCallback(callback);
    }

    public final void addListener(@NonNull LoadCallback<CachedRequest> callback) {
        addCallback(callback);
    }

    @NonNull
    @Override
    public final Cancellable createTask(@NonNull ResultCallback callback) {
        return new TokenRequest(callback);
    }

    /** One load of the account: the config, then the user id for it (see {@link TokenCallback}). */
    public final class TokenRequest implements Cancellable, LoadCallback<NewsFeedConfig2> {
        @NonNull
        public final ResultCallback callback;
        public boolean finished;
        @Nullable
        public DeviceIdRequest pendingFetcher;
        @Nullable
        public NewsFeedConfig2 currentConfig;

        public TokenRequest(@NonNull ResultCallback callback) {
            this.callback = callback;
            configLoader.addCallback(this);
        }

        /** Stores the id the backend gave as the known user id of the config's edition; returns it. */
        @NonNull
        public static String applyToken(@NonNull NewsFeedConfig2 config, @NonNull String userId) {
            NewsFeedStore.setKnownUserId(config.endpoint.languageRegion, userId);
            return userId;
        }

        @Override
        public final void onLoaded(@Nullable NewsFeedConfig2 config) {
            if (finished) {
                return;
            }
            currentConfig = config;
            if (config == null) {
                complete(null);
                return;
            }
            String known = NewsFeedStore.getKnownUserId(config.endpoint.languageRegion);
            if (known != null) {
                completeWith(config, known);
                return;
            }
            DeviceIdRequest fetcher = new DeviceIdRequest(client, config);
            pendingFetcher = fetcher;
            fetcher.fetch(new TokenCallback(this, fetcher, config));
        }

        @Override
        public final void onFailed() {
            // The config was dropped (hosts changed or the feed was reset): the account loads again,
            // unless a later load has taken this one's place.
            if (cancellation == this) {
                ThreadUtils.postToMainThread(AccountManager2.this::cancel);
            }
        }

        public final void completeWith(@NonNull NewsFeedConfig2 config, @NonNull String userId) {
            complete(new CachedRequest(config.endpoint, config.features, userId));
        }

        public final void complete(@Nullable CachedRequest result) {
            if (!finished) {
                finished = true;
                callback.onResult(result);
            }
        }

        @Override
        public final void cancel() {
            finished = true;
            pendingFetcher = null;
            configLoader.removeCallback(this);
        }
    }
}
