/*
 * Finishes a login once the user info request answers. On success it builds a session from the
 * response config, the user info, the account URL and the login id and type, stores it, clears the
 * unread message count and notifies each token listener; after that, the login callback receives
 * the user info. Errors reach the login callback only when one is set, and retries are refused.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DataLoadCallback implements FeedAdapter.ApiCallback {
    public final FeedHost.LoginCallback loader;
    public final LoginResponse callback;

    public DataLoadCallback(FeedHost.LoginCallback loader, LoginResponse callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiError) {
        final FeedAdapter.ApiCallback live = this.loader.callback;
        if (live != null) {
            live.onError(
                    apiError
            );
        }
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object apiResult) {
        final UserInfo userInfo = (UserInfo) apiResult;
        FeedHost.LoginCallback loader = this.loader;
        final FeedHost host = loader.host;
        // With no account the host logs out instead of storing a session, yet the login callback
        // still gets onSuccess below.
        if (host.account == null) {
            host.logout();
        } else {
            SerializedRequest request = new SerializedRequest(
                    this.callback.config,
                    userInfo,
                    host.account.config.url.toString(),
                    loader.loginId,
                    loader.loginType
            );
            host.session = request;
            // The same request object becomes the live session and is persisted through the
            // settings store.
            host.settingsStore.save(request);
            final MessageCount messageCount = host.messageCount;
            if (messageCount != null) {
                messageCount.count = 0;
            }
            for (FeedHost.TokenListener listener : host.tokenListeners) {
                listener.onTokenChanged(userInfo);
            }
        }
        // Runs on both branches, after the session and listeners are updated.
        this.loader.callback.onSuccess(userInfo);
    }
}
