package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The social server settings of the news account: the social API is served from the news hosts'
 * feed URL, for this device's news user id, in the language of the news edition. Until hosts and
 * a user id are known the load yields null and is retried after the back-off.
 */
public final class CachedRequest2Manager extends LoadingState<SocialEndpoint> {
	@NonNull
	public final NewsFeedStore store;

	public CachedRequest2Manager(@NonNull NewsFeedStore store, @NonNull ConnectivityMonitor backoffPolicy) {
		super(backoffPolicy);
		this.store = store;
	}

	public final void addObserver(@NonNull LoadCallback<SocialEndpoint> callback) {
		addCallback(callback);
	}

	@NonNull
	@Override
	public final Cancellable createTask(@NonNull ResultCallback callback) {
		FeedEndpoint hosts = store.getHosts();
		String userId = NewsFeedStore.getUserId();
		if (hosts == null || userId == null) {
			callback.onResult(null);
		} else {
			AuthorizedDomainsConfig edition = hosts.languageRegion;
			String locale = edition == null ? null
					: edition.language + "-" + edition.country.toUpperCase(Locale.US);
			callback.onResult(new SocialEndpoint(hosts.newsFeedUrl.toString(), userId, new SocialEndpoint.Host(locale)));
		}
		// The result is delivered at once, so there is nothing left to cancel.
		return () -> { };
	}
}
