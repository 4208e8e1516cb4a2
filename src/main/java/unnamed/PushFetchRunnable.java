package unnamed;

import androidx.annotation.NonNull;

/**
 * Starts a push fetch of NativePushJob on the main thread. Kind 2: the news user's personal native
 * push (ActionRunnable10 kind 2); without a loaded config the callback hears of a failed fetch.
 */
public final class PushFetchRunnable implements Runnable {
    public final int kind;
    @NonNull
    public final PushFetcher fetcher;
    @NonNull
    public final NativePushJob.LocalPushCallback callback;

    public PushFetchRunnable(int kind, @NonNull PushFetcher fetcher, @NonNull NativePushJob.LocalPushCallback callback) {
        this.kind = kind;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        CachedRequest config = fetcher.currentConfig();
        if (config == null) {
            callback.onResult(null);
            return;
        }
        new ActionRunnable10(2, new PersonalityRequest(fetcher.services, config), callback).run();
    }
}
