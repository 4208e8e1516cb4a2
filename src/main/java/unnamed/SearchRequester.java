package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * Sends the news searches of the search pages (NewsSearchRequest2, v1/news/search) with the
 * account's feed config, and hands the found entries or the failure to the listener.
 */
public final class SearchRequester {
    @NonNull
    public final NewsFeedBackend backend;

    public SearchRequester(@NonNull NewsFeedBackend backend) {
        this.backend = backend;
    }

    /** Refreshes what the search box offers before typing: the hot searches (SearchSuggestionLoader). */
    public void refresh() {
        ((SearchSuggestionLoader) backend.searchSuggestionLoader.get()).refresh();
    }

    /** Asks for one page of results of a type; without a loaded feed config it fails at once. */
    public void requestSearch(@NonNull String type, @Nullable String query, @NonNull FeedModel.Listener listener,
            int pageNumber, int pageSize, boolean usePaging, @Nullable String origin, @Nullable String publisherId) {
        CachedRequest config = backend.sourceLoader.value;
        if (config == null) {
            listener.onError();
            return;
        }
        new NewsSearchRequest2(backend.httpClient.client, RecommendationServices.defaultOptions, config,
                backend.feedbackTracker, type, query, pageNumber, pageSize, usePaging, origin, publisherId, null)
                .load(NewsFeedRequester.forward(listener), null);
    }
}
