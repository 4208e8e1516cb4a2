package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;

/** Whether the news feed is in a state to refresh its items: its backend runs and an edition is chosen. */
public final class FeedConditions {
    private FeedConditions() {
    }

    public static boolean isActive() {
        NewsFeedBackend backend = FeedItem2.getNewsFeedBackend();
        return !backend.stopped && backend.isReady();
    }
}
