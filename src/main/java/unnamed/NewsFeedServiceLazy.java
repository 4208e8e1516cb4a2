/*
 * Lazily builds a news feed service from the backend's settings, source loader and HTTP client,
 * plus sports favorites fetched from its provider at creation time.
 */
package unnamed;

import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class NewsFeedServiceLazy extends Lazy {

	public final NewsFeedBackend newsFeed;

	public NewsFeedServiceLazy(NewsFeedBackend newsFeed) {
		this.newsFeed = newsFeed;
	}

	@Override
	public final Object create() {
		NewsFeedBackend backend = this.newsFeed;
		SportsFavorites favorites = backend.sportsFavoritesProvider.get();
		return new NewsFeedService(backend.feedSettings, backend.sourceLoader, backend.httpClient, favorites);
	}
}
