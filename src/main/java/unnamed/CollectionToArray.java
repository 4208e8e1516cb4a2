package unnamed;

import androidx.annotation.Nullable;

/**
 * What a category key says about its page: the top news cluster's categories (shown under a category toolbar), the
 * feeds of a football or cricket team, and the feeds made from a topic, a city or a publisher.
 */
public final class CollectionToArray {
    /** A category of the top news cluster ("top_news", "top_news_<category>..."), laid out under the top bar. */
    public static boolean isTopBarNews(@Nullable String key) {
        return key != null && key.startsWith(FeedConfig2.TOP_NEWS_CLUSTER.id);
    }

    /** The feed of a football team ("team_<id>"). */
    public static boolean isTeamCategory(@Nullable String key) {
        return key != null && key.startsWith("team_");
    }

    /** The feed of a cricket team ("cricket_team_<id>"). */
    public static boolean isCricketCategory(@Nullable String key) {
        return key != null && key.startsWith("cricket_team_");
    }

    /** A feed made from a topic, a city, a publisher or a team rather than a server channel. */
    public static boolean matchesCategory(@Nullable String key) {
        return key != null && (key.startsWith("hot_topic::") || key.startsWith("city_") || key.startsWith("publisher_")
                || isTeamCategory(key) || isCricketCategory(key));
    }
}
