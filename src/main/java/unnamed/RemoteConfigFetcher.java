package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Fetches the app's remote config for a screen while it is alive, at most once in MIN_INTERVAL_MILLIS after a fetch
 * that was activated: RemoteConfigFetchListener activates the fetched config and sets lastFetchTime.
 */
public final class RemoteConfigFetcher {
    /** Remote Config's default minimum fetch interval, 12 hours. */
    static final long MIN_INTERVAL_MILLIS = 12 * 60 * 60 * 1000L;
    private static RemoteConfigFetcher instance;

    public long lastFetchTime;
    private final RemoteConfigClient client;

    private RemoteConfigFetcher(@NonNull RemoteConfigClient client) {
        this.client = client;
    }

    @NonNull
    public static synchronized RemoteConfigFetcher getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new RemoteConfigFetcher(RemoteConfigClient.getInstance(context));
        }
        return instance;
    }

    public void fetch(@NonNull HasLifecycle lifecycleOwner) {
        long now = System.currentTimeMillis();
        if (lastFetchTime != 0 && now - lastFetchTime < MIN_INTERVAL_MILLIS) {
            return;
        }
        client.fetch().addOnCompleteListener(new RemoteConfigFetchListener(this, client, lifecycleOwner, now));
    }
}
