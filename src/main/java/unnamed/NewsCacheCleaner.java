package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * Drops the news articles the backend holds in memory, so the feed loads fresh ones next time
 * (done when the news bar is closed and ENABLE_CLEAR_CACHE_ON_CLOSE_NEWS_BAR is set).
 */
public final class NewsCacheCleaner {
    private NewsCacheCleaner() {
    }

    public static void clear() {
        ThreadUtils.runOnMainThread(() -> {
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            backend.topArticles.clear();
        });
    }
}
