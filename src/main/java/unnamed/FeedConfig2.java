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
	public final String name;
	@NonNull
	public final String thumbnailUrl;
	@NonNull
	public final String pageUrl;
	public boolean subscribed;
	/** A tab that is not listed in the category bar. */
	public final boolean hidden;
	/** How long (hours) the tab's "new" badge stays lit; null when it has none. */
	@Nullable
	public final Integer badgeActiveInterval;
	@Nullable
	public final String selectedIcon;
	@Nullable
	public final String unselectedIcon;
	public final boolean disablePullRefresh;

	public FeedConfig2(@NonNull String id, @NonNull String name, @NonNull String thumbnailUrl,
			@NonNull String pageUrl, boolean subscribed, boolean hidden,
			@Nullable Integer badgeActiveInterval, @Nullable String selectedIcon,
			@Nullable String unselectedIcon, boolean disablePullRefresh) {
		this.id = id;
		this.key = id;
		this.code = id;
		this.category = id;
		this.tag = id;
		this.name = name;
		this.thumbnailUrl = thumbnailUrl;
		this.pageUrl = pageUrl;
		this.subscribed = subscribed;
		this.hidden = hidden;
		this.badgeActiveInterval = badgeActiveInterval;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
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

	public static boolean isBuiltInCategory(@Nullable String category) {
		return category != null && BUILT_IN.contains(category);
	}

	public static boolean isForYouCategory(@Nullable String id) {
		return FOR_YOU_ID.equals(id);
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

	public boolean isTopicFeed() {
		return id.startsWith("hot_topic::");
	}

	public boolean isRegionalFeed() {
		return id.startsWith("city_");
	}

	public boolean isPublisherFeed() {
		return id.startsWith("publisher_");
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

	/** The top news tab. */
	public static final class TopNews extends FeedConfig2 {
		public TopNews() {
			super(TOP_NEWS_ID, "", true, false);
		}
	}
}
