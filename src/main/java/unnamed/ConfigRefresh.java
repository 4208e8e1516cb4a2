package unnamed;

import com.opera.android.news.newsfeed.FeedConfig;

/** When FeedConfigLoader must fetch the feed config again after the device key changed. */
public final class ConfigRefresh {
    /** Set to fetch again on every key change, whatever is stored. */
    public static volatile boolean forced;

    private ConfigRefresh() {
    }

    /** No valid feed config with data is stored (the flag NewsFeedStore.loadFeedConfig checks). */
    public static boolean isRequired() {
        return !FeedConfig.PREFS.getBoolean("__valid_feed_config_with_data_flag__", false);
    }
}
