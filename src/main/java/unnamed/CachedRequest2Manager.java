package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The social server settings of the news account: the social API is served from the news hosts'
 * feed URL, for this device's news user id, in the language of the news edition. It follows the
 * account: null while the account is null (retried after the back-off), reloaded when it is dropped.
 */
public final class CachedRequest2Manager extends LoadingState<SocialEndpoint> {
    @NonNull
    public final AccountManager2 account;

    public CachedRequest2Manager(@NonNull AccountManager2 account, @NonNull ConnectivityMonitor backoffPolicy) {
        super(backoffPolicy);
        this.account = account;
    }

    public final void addObserver(@NonNull LoadCallback<SocialEndpoint> callback) {
        addCallback(callback);
    }

    @NonNull
    @Override
    public final Cancellable createTask(@NonNull ResultCallback callback) {
        return new AccountObserver(callback);
    }

    public final class AccountObserver implements Cancellable, LoadCallback<CachedRequest> {
        @NonNull
        public final ResultCallback callback;
        public boolean disposed;

        public AccountObserver(@NonNull ResultCallback callback) {
            this.callback = callback;
            account.addCallback(this);
        }

        @Override
        public final void onLoaded(@Nullable CachedRequest request) {
            if (disposed) {
                return;
            }
            disposed = true;
            SocialEndpoint result = null;
            if (request != null) {
                AuthorizedDomainsConfig edition = request.endpoint.languageRegion;
                String locale = edition.language + "-" + edition.country.toUpperCase(Locale.US);
                result = new SocialEndpoint(request.endpoint.newsFeedUrl.toString(), request.userId, new SocialEndpoint.Host(locale));
            }
            callback.onResult(result);
        }

        @Override
        public final void onFailed() {
            // The account was dropped: the settings load again, unless a later load took this one's place.
            if (cancellation == this) {
                CachedRequest2Manager.this.cancel();
            }
        }

        @Override
        public final void cancel() {
            disposed = true;
            account.removeCallback(this);
        }
    }
}
