package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A news category (a feed tab): its id, name, images and landing page, whether the user follows
 * it, and the tabs the app makes itself (top news, pinned publishers, interest sub tab, ...).
 * Two configs are equal when their ids are.
 */
public class FeedConfig2 {
    public static final String TOP_NEWS_ID = "topnews";
    public static final String FOR_YOU_ID = "foryou";
    /** Categories whose feed the app builds itself rather than from a server channel. */
    public static final Set<String> BUILT_IN = new HashSet<>(Arrays.asList(
            TOP_NEWS_ID, FOR_YOU_ID, "top_news", "video", "clip_viral", "medias", "local"));

    public static final FeedConfig2 DEFAULT = new TopNews();
    public static final FeedConfig2 PINNED_PRIMARY = new FeedConfig2("pinned_primary", "", true, true);
    public static final FeedConfig2 PINNED_SECONDARY = new FeedConfig2("pinned_secondary", "", true, true);
    public static final FeedConfig2 PIN_INTRODUCTION = new FeedConfig2("pin_introduction", "", false, true);
    public static final FeedConfig2 INTEREST_SUB_TAB = new FeedConfig2("interest_sub_tab", "", false, true);
    /** The recommended sub tab of the interest tags page. */
    public static final FeedConfig2 RECOMMENDED = new FeedConfig2("recommended", "", false, true);
    /** The top news cluster tab; its sub pages have ids "top_news_<category>#sub_page". */
    public static final FeedConfig2 TOP_NEWS_CLUSTER = new FeedConfig2("top_news", "", false, false);

    @NonNull
    public final String id;
    /** The same value as {@link #id}, under the names some callers read. */
    @NonNull
    public final String key;
    @NonNull
    public final String code;
    @NonNull
    public final String category;
    @NonNull
    public final String tag;
    @NonNull
    public final String categoryId;
    @NonNull
    public final String name;
    /** The same value as {@link #name}. */
    @NonNull
    public final String title;
    @NonNull
    public final String thumbnailUrl;
    /** The same value as {@link #thumbnailUrl}: the logo the category bar shows. */
    @NonNull
    public final String logoUrl;
    @NonNull
    public final String pageUrl;
    public boolean subscribed;
    /** Whether the category was followed when it came in, before the user changed anything. */
    public final boolean defaultSelected;
    /** The local news category, whose feed is asked for by the user's city, not by its id. */
    public final boolean isLocal;
    /** A tab that is not listed in the category bar. */
    public final boolean hidden;
    /** How long (hours) the tab's "new" badge stays lit; null when it has none. */
    @Nullable
    public final Integer badgeActiveInterval;
    @Nullable
    public final Integer badgeTtlHours;
    @Nullable
    public final String selectedIcon;
    @Nullable
    public final String unselectedIcon;
    /** The same values as {@link #selectedIcon} and {@link #unselectedIcon}. */
    @Nullable
    public final String selectedIconUrl;
    @Nullable
    public final String iconUrl;
    public final boolean disablePullRefresh;
    /** Longest time (ms) one offline-reading fetch of this category may run; null when it may run as long as it takes. */
    @Nullable
    public Integer timeout;

    public FeedConfig2(@NonNull String id, @NonNull String name, @NonNull String thumbnailUrl,
            @NonNull String pageUrl, boolean subscribed, boolean hidden,
            @Nullable Integer badgeActiveInterval, @Nullable String selectedIcon,
            @Nullable String unselectedIcon, boolean disablePullRefresh) {
        this.id = id;
        this.key = id;
        this.code = id;
        this.category = id;
        this.tag = id;
        this.categoryId = id;
        this.name = name;
        this.title = name;
        this.thumbnailUrl = thumbnailUrl;
        this.logoUrl = thumbnailUrl;
        this.pageUrl = pageUrl;
        this.subscribed = subscribed;
        this.defaultSelected = subscribed;
        this.isLocal = "local".equals(id);
        this.hidden = hidden;
        this.badgeActiveInterval = badgeActiveInterval;
        this.badgeTtlHours = badgeActiveInterval;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.selectedIconUrl = selectedIcon;
        this.iconUrl = unselectedIcon;
        this.disablePullRefresh = disablePullRefresh;
    }

    public FeedConfig2(@NonNull String id, @NonNull String name, boolean subscribed, boolean hidden) {
        this(id, name, "", "", subscribed, hidden, null, null, null, false);
    }

    /** A fresh pinned-publishers tab, shown first in the category bar. */
    @NonNull
    public static FeedConfig2 createPinned() {
        return new FeedConfig2(PINNED_PRIMARY.id, PINNED_PRIMARY.name, true, false);
    }

    /** The category a tab bar item stands for, or null for an item that holds none. */
    @Nullable
    public static FeedConfig2 from(@NonNull KeyedItem item) {
        if (item instanceof TabItem) {
            return ((TabItem) item).config;
        }
        if (item instanceof ItemInfoWrapper) {
            return ((ItemInfoWrapper) item).info;
        }
        return null;
    }

    public static boolean isBuiltInCategory(@Nullable String category) {
        return category != null && BUILT_IN.contains(category);
    }

    public static boolean isForYouCategory(@Nullable String id) {
        return FOR_YOU_ID.equals(id);
    }

    /** A local news page: the built-in "local" tab, the current city tab or a chosen city's tab ("city_<id>"). */
    public static boolean isLocalNewsCategory(@Nullable String id) {
        return id != null && ("local".equals(id) || "cur_city_id".equals(id) || id.startsWith("city_"));
    }

    /** A tab the app makes itself (pinned, introduction, sub tab), not a server channel. */
    public boolean isSpecial() {
        return this == PINNED_PRIMARY || this == PINNED_SECONDARY || this == PIN_INTRODUCTION
                || this == INTEREST_SUB_TAB || id.equals(PINNED_PRIMARY.id) || id.equals(PINNED_SECONDARY.id);
    }

    /** A tab made up on the device, whose id the server doesn't know. */
    public boolean isSynthetic() {
        return isSpecial() || isTopicFeed();
    }

    public boolean isTopNewsCluster() {
        return id.startsWith(TOP_NEWS_CLUSTER.id);
    }

    /** A sub page of the top news cluster ("top_news_<category>#sub_page"). */
    public boolean isTopNewsSubPage() {
        return isTopNewsCluster() && id.endsWith("#sub_page");
    }

    public boolean isTopicFeed() {
        return id.startsWith("hot_topic::");
    }

    public boolean isRegionalFeed() {
        return id.startsWith("city_");
    }

    public boolean isPublisherFeed() {
        return id.startsWith("publisher_");
    }

    /** The category's type, the same value as {@link #id} (e.g. "now_video"), under the name the feed adapter reads. */
    @NonNull
    public String getType() {
        return id;
    }

    /**
     * Whether the category's type is one of the first commit's media type names: "live" (ObjectConverter's
     * media type), "image" (MediaView's picture type), "gif" (MediaView) and "audio" (PodcastListItem's type).
     * The carousel card's header is left out for these categories.
     */
    public boolean isLive() {
        return "live".equals(getType());
    }

    public boolean isPicture() {
        return "image".equals(getType());
    }

    public boolean isGif() {
        return "gif".equals(getType());
    }

    public boolean isAudio() {
        return "audio".equals(getType());
    }

    /** A channel with its own landing page rather than a news list. */
    public boolean isCustomized() {
        return !TextUtils.isEmpty(pageUrl);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof FeedConfig2 && id.equals(((FeedConfig2) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return id;
    }

    /** A tab served by the main news list (v1/news/main). */
    public static class Main extends FeedConfig2 {
        public Main(@NonNull String id) {
            super(id, "", true, false);
        }
    }

    /** The top news tab, the main feed. */
    public static final class TopNews extends Main {
        public TopNews() {
            super(TOP_NEWS_ID);
        }
    }
}
