package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * How NewsFeedRepository reads a cached row, by its stored type: the header of a stored cluster
 * (NEWS, its members follow), a cluster kind that is no longer kept (SKIPPED_GROUP, read past with
 * its members), or a single article (NEWS_ITEM, every other type).
 */
public enum ItemTypeParser {
    NEWS,
    SKIPPED_GROUP,
    NEWS_ITEM;

    @NonNull
    public static ItemTypeParser parse(@Nullable String type) {
        if (type == null) {
            return NEWS_ITEM;
        }
        switch (type) {
            case "publisher_news_cluster":
                return NEWS;
            case "insta_slide":
            case "trending_news_group":
            case "trending_group":
                return SKIPPED_GROUP;
            default:
                return NEWS_ITEM;
        }
    }
}
