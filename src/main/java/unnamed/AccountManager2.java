package unnamed;

import androidx.annotation.NonNull;

/**
 * The news account: loads the request key of the current news hosts and user (a
 * {@link CachedRequest}) and hands it to every observer. Until hosts and a user id are known the
 * load yields null and is retried after the back-off; a cancel reloads it for all observers.
 */
public final class AccountManager2 extends LoadingState<CachedRequest> implements LazyValue2.Source<CachedRequest> {
	/** Feature mask the feed requests of this account are made with. */
	public static final long FEATURES = 574419782183419661L;
	@NonNull
	public final NewsFeedStore store;

	public AccountManager2(@NonNull NewsFeedStore store, @NonNull ConnectivityMonitor backoffPolicy) {
		super(backoffPolicy);
		this.store = store;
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
		FeedEndpoint hosts = store.getHosts();
		String userId = NewsFeedStore.getUserId();
		callback.onResult(hosts != null && userId != null
				? new CachedRequest(hosts, new NewsFeedConfig2.Features(FEATURES), userId) : null);
		// The result is delivered at once, so there is nothing left to cancel.
		return () -> { };
	}
}
