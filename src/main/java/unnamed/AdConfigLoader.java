/*
 * Turns a JSON ad-configuration response into an immutable AdConfig snapshot held by an
 * AdConfigLoader instance. parseResponse parses the text and strips nulls. Only when "ret" is "ok"
 * does it hand the object to applyConfig, which walks the "dat" array, Base64-decodes each entry
 * and dispatches on its name to the nested parsers for schedules, single ad units,
 * frequency-capped units, provider timeout tiers and scroller flags. Each parser fills in
 * defaults, clamps ranges and rejects malformed input with JSONException, so a bad entry is
 * dropped while the others still apply. The finished AdConfig replaces config together with
 * lastFetchMillis, and getConfig falls back to AdConfig.DEFAULT while nothing is stored.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the latest parsed configuration in two mutable public fields, which this class writes in
 * applyConfig and parseResponse; every nested type is built once from JSON and exposes final
 * fields.
 */
public final class AdConfigLoader {
	/**
	 * Six hours, i.e. 21,600,000 ms, in the same unit as lastFetchMillis.
	 */
	public static final long CACHE_MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(6);

	/**
	 * Host patterns, some with "*" in place of a leading or trailing label. The list comes from
	 * Arrays.asList, so add and remove throw UnsupportedOperationException while set still works.
	 */
	@NonNull
	public static final List<String> AFFILIATE_DOMAINS = Arrays.asList(
			"*.amazon.*", "amzn.*", "a.co", "amz.onl",
			"booking.com", "booking.cn", "*.booking.com", "*.booking.cn",
			"shein.onelink.me", "shein.app.link",
			"temu.*", "*.temu.com", "aty.la",
			"*.lazada.*", "*.miravia.*",
			"shopee.*", "*.shopee.*", "*.shp.ee",
			"*.aliexpress.com", "*.aliexpress.ru",
			"*.jumia.*",
			"*.flipkart.*",
			"*.tokopedia.com", "tkpd.page.link", "tokopedia-alternate.app.link", "tokopedia.app.link", "tokopedia.link");

	/**
	 * Converts a possibly fractional duration by scaling through nanoseconds: 2.5 minutes gives
	 * 2.5 * 60,000,000,000 / 1,000,000 = 150,000 ms. The epsilon keeps a result that lands a hair
	 * below a whole number, such as 149,999.9999999, from truncating one millisecond short.
	 * Millisecond input is only truncated, so 2.9 becomes 2, and negative values truncate toward
	 * zero.
	 */
	public static long toMillis(TimeUnit sourceUnit, double duration) {
		// a tiny epsilon is added before truncating converted values
		return (long) (sourceUnit != TimeUnit.MILLISECONDS
				? duration * sourceUnit.toNanos(1) / TimeUnit.MILLISECONDS.toNanos(1) + 1e-06
				: duration);
	}

	/**
	 * Reads every element of the array as a string into a set, so duplicates collapse. It returns
	 * null, not an empty set, when the array is absent, so callers can tell "no list" apart from
	 * an empty one.
	 */
	@Nullable
	public static HashSet parseStringSet(@Nullable JSONArray arr) throws JSONException {
		if(arr == null)
			return null;
		HashSet set = new HashSet();
		for(int i = 0; i < arr.length(); i++) {
			set.add(arr.getString(i));
		}
		return set;
	}

	/* parsed info from ad_config module */
	public static final class AdConfig {
		/**
		 * Configuration used when nothing has been fetched: every section is null and
		 * blockedDomains is empty, so callers must null-check each placement.
		 */
		@NonNull
		public static final AdConfig DEFAULT;

		static {
			DEFAULT = new AdConfig(null, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null, null,
					null, null, null, null, null, null, null, null, null);
		}

		@Nullable
		public final String ipCountry;
		@Nullable
		public final HashSet clientInfoWhitelist;
		@Nullable
		public final HashSet appLinksWhitelist;
		@Nullable
		public final PlacementSchedule feedFrnSchedule;
		@Nullable
		public final PlacementSchedule feedOthersSchedule;
		@Nullable
		public final PlacementSchedule articleRelatedSchedule;
		@Nullable
		public final PagePlacementAd articlePageAd;
		@Nullable
		public final PagePlacementAd articlePageTopAd;
		@Nullable
		public final AutoCollapseAd articlePageBelowTitleAd;
		@Nullable
		public final AdUnit fallbackPoolAd;
		@Nullable
		public final ToggleConfig enabledToggle;
		@Nullable
		public final SplashConfig splashConfig;
		@Nullable
		public final ProviderConfig providerConfig;
		@Nullable
		public final InterstitialConfig interstitialConfig;
		@Nullable
		public final AdUnit errorPageAd;
		@Nullable
		public final ScrollerConfig scrollerConfig;
		@Nullable
		public final PlacementSchedule commentAdSchedule;
		@Nullable
		public final ReturnPushConfig returnPushConfig;
		@Nullable
		public final VideoInstreamConfig videoInstreamConfig;
		@Nullable
		public final PlacementSchedule clipsCinemaSchedule;
		@Nullable
		public final PlacementSchedule articlePageExploreSchedule;
		@Nullable
		public final StickyConfig stickyConfig;
		@Nullable
		public final PlacementSchedule cinemaFullscreenSchedule;
		@Nullable
		public final PlacementSchedule feedVideoSchedule;
		@Nullable
		public final InterstitialConfig continueReadingConfig;
		@Nullable
		public final InterstitialConfig articlePageExploredNewConfig;
		@Nullable
		public final InterstitialConfig footballInterstitialConfig;
		@Nullable
		public final RefreshableAdUnit superPremiumHomeConfig;
		@Nullable
		public final RefreshableAdUnit superPremiumSevConfig;
		@Nullable
		public final RefreshableAdUnit superPremiumMevConfig;
		@Nullable
		public final PlacementSchedule topNewsCarouselSchedule;
		@Nullable
		public final PlacementSchedule footballScoresSchedule;
		@Nullable
		public final AdUnit footballScoresBottomAd;
		@Nullable
		public final InterstitialConfig videoInterstitialConfig;
		@Nullable
		public final InterstitialConfig postInterstitialConfig;

		/**
		 * Filled by the constructor with the placementId of every ad unit reachable from the
		 * schedules and the single-unit placements. providerConfig, scrollerConfig and
		 * enabledToggle carry no ids and add nothing.
		 */
		@NonNull
		public final HashSet blockedDomains;

		/**
		 * Stores each already-parsed section unchanged, any of which may be null, and then derives
		 * blockedDomains from them.
		 */
		public AdConfig(@Nullable String ipCountry, @Nullable HashSet clientInfoWhitelist,
				@Nullable HashSet appLinksWhitelist,
				@Nullable PlacementSchedule feedFrnSchedule,
				@Nullable PlacementSchedule feedOthersSchedule,
				@Nullable PlacementSchedule articleRelatedSchedule,
				@Nullable PagePlacementAd articlePageAd,
				@Nullable PagePlacementAd articlePageTopAd,
				@Nullable AutoCollapseAd articlePageBelowTitleAd,
				@Nullable AdUnit fallbackPoolAd, @Nullable ToggleConfig enabledToggle,
				@Nullable SplashConfig splashConfig,
				@Nullable ProviderConfig providerConfig,
				@Nullable InterstitialConfig interstitialConfig,
				@Nullable AdUnit errorPageAd,
				@Nullable ScrollerConfig scrollerConfig,
				@Nullable PlacementSchedule commentAdSchedule,
				@Nullable ReturnPushConfig returnPushConfig,
				@Nullable VideoInstreamConfig videoInstreamConfig,
				@Nullable PlacementSchedule clipsCinemaSchedule,
				@Nullable PlacementSchedule articlePageExploreSchedule,
				@Nullable StickyConfig stickyConfig,
				@Nullable PlacementSchedule cinemaFullscreenSchedule,
				@Nullable PlacementSchedule feedVideoSchedule,
				@Nullable InterstitialConfig continueReadingConfig,
				@Nullable InterstitialConfig articlePageExploredNewConfig,
				@Nullable InterstitialConfig footballInterstitialConfig,
				@Nullable RefreshableAdUnit superPremiumHomeConfig,
				@Nullable RefreshableAdUnit superPremiumSevConfig,
				@Nullable RefreshableAdUnit superPremiumMevConfig,
				@Nullable PlacementSchedule topNewsCarouselSchedule,
				@Nullable PlacementSchedule footballScoresSchedule,
				@Nullable AdUnit footballScoresBottomAd,
				@Nullable InterstitialConfig videoInterstitialConfig,
				@Nullable InterstitialConfig postInterstitialConfig) {
			blockedDomains = new HashSet();
			this.ipCountry = ipCountry;
			this.clientInfoWhitelist = clientInfoWhitelist;
			this.appLinksWhitelist = appLinksWhitelist;
			this.feedFrnSchedule = feedFrnSchedule;
			this.feedOthersSchedule = feedOthersSchedule;
			this.articleRelatedSchedule = articleRelatedSchedule;
			this.articlePageAd = articlePageAd;
			this.articlePageTopAd = articlePageTopAd;
			this.articlePageBelowTitleAd = articlePageBelowTitleAd;
			this.fallbackPoolAd = fallbackPoolAd;
			this.enabledToggle = enabledToggle;
			this.splashConfig = splashConfig;
			this.providerConfig = providerConfig;
			this.interstitialConfig = interstitialConfig;
			this.errorPageAd = errorPageAd;
			this.scrollerConfig = scrollerConfig;
			this.commentAdSchedule = commentAdSchedule;
			this.returnPushConfig = returnPushConfig;
			this.videoInstreamConfig = videoInstreamConfig;
			this.clipsCinemaSchedule = clipsCinemaSchedule;
			this.articlePageExploreSchedule = articlePageExploreSchedule;
			this.stickyConfig = stickyConfig;
			this.cinemaFullscreenSchedule = cinemaFullscreenSchedule;
			this.feedVideoSchedule = feedVideoSchedule;
			this.continueReadingConfig = continueReadingConfig;
			this.articlePageExploredNewConfig = articlePageExploredNewConfig;
			this.footballInterstitialConfig = footballInterstitialConfig;
			this.superPremiumHomeConfig = superPremiumHomeConfig;
			this.superPremiumSevConfig = superPremiumSevConfig;
			this.superPremiumMevConfig = superPremiumMevConfig;
			this.topNewsCarouselSchedule = topNewsCarouselSchedule;
			this.footballScoresSchedule = footballScoresSchedule;
			this.footballScoresBottomAd = footballScoresBottomAd;
			this.videoInterstitialConfig = videoInterstitialConfig;
			this.postInterstitialConfig = postInterstitialConfig;
			// Gathers ids from both halves of each schedule: the fixed positioned items and the
			// interval repeats. A null schedule or a null half adds nothing. For fixed pids "a"
			// and "b" plus a repeat pid "a", the set gains just "a" and "b".
			PlacementSchedule[] schedules = {feedFrnSchedule, feedOthersSchedule, articleRelatedSchedule, commentAdSchedule, clipsCinemaSchedule, articlePageExploreSchedule, cinemaFullscreenSchedule, feedVideoSchedule, topNewsCarouselSchedule, footballScoresSchedule};
			for (PlacementSchedule schedule : schedules) {
				if (schedule != null) {
					HashSet set = blockedDomains;
					List<PositionedAdUnit> items = schedule.fixedItems;
					if (items != null) {
						for (AdUnit item : items) {
							set.add(item.placementId);
						}
					}
					IntervalConfig intervalConfig = schedule.intervalConfig;
					if (intervalConfig != null) {
						for (AdUnit item : intervalConfig.adUnits) {
							set.add(item.placementId);
						}
					}
				}
			}
			// Single-unit placements, including the frequency-capped and refreshable subclasses,
			// contribute their own placementId; null sections are skipped.
			AdUnit[] placements = {articlePageAd, articlePageTopAd, articlePageBelowTitleAd, fallbackPoolAd, splashConfig, interstitialConfig, errorPageAd, returnPushConfig, videoInstreamConfig, stickyConfig, continueReadingConfig, articlePageExploredNewConfig, footballInterstitialConfig, superPremiumHomeConfig, superPremiumSevConfig, superPremiumMevConfig, footballScoresBottomAd, videoInterstitialConfig, postInterstitialConfig};
			for (AdUnit placement : placements) {
				if (placement != null) {
					blockedDomains.add(placement.placementId);
				}
			}
		}
	}

	/**
	 * Common base for every placement: an ad unit id, a text size and the fallback rules read from
	 * the same JSON object, with the fallback sets stored as unmodifiable sorted sets or null.
	 */
	public static class AdUnit {
		/**
		 * Resolves the "style" key to the TextSize whose value string matches it exactly. The
		 * top-news carousel ignores the key and always gets BIG. For other placements, a value
		 * matching no TextSize ends in a JSONException, so the whole unit fails to parse, and so
		 * does any schedule built from it.
		 */
		@NonNull
		public static TextSize parseStyle(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			if (placement != AdPlacementType.TOP_NEWS_CAROUSEL) {
				try {
					String style = json.optString("style");
					TextSize[] values = TextSize.values();
					for (TextSize textSize : values) {
						if (textSize.value.equals(style)) {
							return textSize;
						}
					}
					throw new IllegalArgumentException("unknown ad style");
				} catch (IllegalArgumentException e) {
					// Converts the exception to the declared JSONException and keeps its message,
					// so an unknown style fails like any other malformed field.
					throw new JSONException(e.getMessage());
				}
			}
			return TextSize.BIG;
		}

		@NonNull
		public final TextSize style;
		@NonNull
		public final String placementId;
		/**
		 * Null when "fallback-provider-blacklist" is absent or empty; otherwise holds the networks
		 * accepted by AdNetwork.fromKey, kept in sorted order.
		 */
		@Nullable
		public final SortedSet<AdNetwork> fallbackProviderBlacklist;
		/**
		 * Derived as the complement of the formats that "fallback-formats" allows; null means no
		 * format is blocked.
		 */
		@Nullable
		public final SortedSet<AdFormat> blockedFormats;
		@NonNull
		public final AdPlacementType placement;

		public AdUnit(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			this(json, parseStyle(json, placement), placement);
		}

		/**
		 * Each JSON-based constructor ends up here, so this is where "pid" becomes mandatory:
		 * without it getString throws and the unit is rejected.
		 */
		public AdUnit(@NonNull JSONObject json, @NonNull TextSize style, @NonNull AdPlacementType placement) throws JSONException {
			String pid = json.getString("pid");
			JSONArray arr = json.optJSONArray("fallback-provider-blacklist");
			TreeSet<AdNetwork> fpb = null;
			// An empty array is treated like a missing one and leaves the blacklist null, while an
			// array of only unknown names gives an empty, non-null set.
			if(arr != null && arr.length() != 0) {
				fpb = new TreeSet<>();
				for(int i = 0; i < arr.length(); i++) {
					String provider = arr.getString(i);
					// "*" adds every network and stops the loop, so entries after it are never
					// parsed.
					if("*".equals(provider)) {
						fpb.addAll(AdNetwork.ALL);
						break;
					}

					try {
						AdNetwork network = AdNetwork.fromKey(provider);
						fpb.add(network);
					} catch (IllegalArgumentException e) {
						// unknown providers are ignored
					}
				}
			}

			EnumSet<AdFormat> formats = null;
			// This JSON list names the fallback formats that are allowed; the blocked set is
			// computed from it further down.
			JSONArray blockedFormatsJson = json.optJSONArray("fallback-formats");
			// Present list: "*" allows all formats and ends the loop, and an empty array allows
			// none. Absent list: only AdFormat.DEFAULT is allowed, except on CINEMA_FULLSCREEN,
			// where nothing is.
			if(blockedFormatsJson != null) {
				formats = EnumSet.noneOf(AdFormat.class);
				for(int i = 0; i < blockedFormatsJson.length(); i++) {
					String blockedFormat = blockedFormatsJson.getString(i);
					if("*".equals(blockedFormat)) {
						formats.addAll(AdFormat.ALL);
						break;
					}

					try {
						AdFormat format = AdFormat.fromKey(blockedFormat);
						formats.add(format);
					} catch(IllegalArgumentException e) {
						// unknown formats are ignored
					}
				}
			} else {
				// default values
				formats = placement == AdPlacementType.CINEMA_FULLSCREEN?
						EnumSet.noneOf(AdFormat.class) : EnumSet.of(AdFormat.DEFAULT);
			}

			this.style = style;
			this.placementId = pid;
			this.fallbackProviderBlacklist = fpb == null? null : Collections.unmodifiableSortedSet(fpb);
			// Worked cases: ["*"] allows all, so the complement is empty and blockedFormats is
			// null. No list on a feed placement allows only DEFAULT, so every other format is
			// blocked. [] allows nothing, so every format is blocked.
			EnumSet<AdFormat> complemented = EnumSet.complementOf(formats);
			this.blockedFormats = complemented.isEmpty()? null : Collections.unmodifiableSortedSet(new TreeSet<>(complemented));
			this.placement = placement;
		}

		public AdUnit() {
			throw null;
		}

		/**
		 * Base units never occupy a numbered feed slot; in this class only PositionedAdUnit
		 * overrides this, and applyConfig relies on it to strip the first FRN slot.
		 */
		public boolean isFirstFeedSlot() {
			return false;
		}
	}

	public static class PagePlacementAd extends AdUnit {
		public PagePlacementAd(JSONObject json, AdPlacementType placement) throws JSONException {
			super(json, placement);
		}

		public PagePlacementAd(JSONObject json, TextSize style, AdPlacementType placement) throws JSONException {
			super(json, style, placement);
		}
	}

	/**
	 * Sticky article ad with a fixed SMALL style; each display flag falls back to its own default
	 * when its key is missing.
	 */
	public static final class StickyConfig extends PagePlacementAd {
		public final boolean showOnTop;
		public final float showAfterScrollPx;
		public final boolean shareEverShownState;
		public final boolean allowedInTranscodedMode;
		public final boolean allowedInOriginalMode;
		public final boolean allowedInLandscapeMode;
		@Nullable
		public final HashSet urlDomainBlacklist;

		public StickyConfig(@NonNull JSONObject json) throws JSONException {
			super(json, TextSize.SMALL, AdPlacementType.ARTICLE_PAGE_STICKY);
			boolean showOnTop = json.optBoolean("showOnTop", true);
			double px = json.optDouble("showAfterWebViewScrolledPosition", 0.0);
			// Scroll offset is clamped to [0, 1000]: 1500 becomes 1000.0f and -20 becomes 0.0f.
			if(px < 0.0) {
				px = 0.0;
			}
			else if(px > 1000.0) {
				px = 1000.0;
			}

			this.showOnTop = showOnTop;
			this.showAfterScrollPx = (float) px;
			this.shareEverShownState = json.optBoolean("shareEverShownStateInTab", true);
			this.allowedInTranscodedMode = json.optBoolean("allowedInTranscodedMode", false);
			this.allowedInOriginalMode = json.optBoolean("allowedInOriginalMode", true);
			this.allowedInLandscapeMode = json.optBoolean("allowedInLandscapeMode", false);
			// Stays null when the key is missing, which differs from an empty blacklist.
			this.urlDomainBlacklist = parseStringSet(json.optJSONArray("urlDomainBlacklist"));
		}
	}

	/**
	 * Below-title article unit whose style is read from the JSON and which carries one collapse
	 * delay.
	 */
	public static final class AutoCollapseAd extends PagePlacementAd {
		public static final long DEFAULT_AUTO_COLLAPSE_MILLIS;

		static {
			DEFAULT_AUTO_COLLAPSE_MILLIS = TimeUnit.SECONDS.toMillis(2L);
		}

		public final long autoCollapseDelayMillis;

		public AutoCollapseAd(@NonNull JSONObject json) throws JSONException {
			super(json, AdPlacementType.ARTICLE_PAGE_BELOW_TITLE);
			// "autoCollapseDelay" is taken as milliseconds with no conversion or clamping; a
			// missing key gives 2,000 ms.
			this.autoCollapseDelayMillis = json.optLong("autoCollapseDelay", DEFAULT_AUTO_COLLAPSE_MILLIS);
		}
	}

	/**
	 * Schedule item tied to an explicit slot index; position is required and must be zero or more.
	 */
	public static final class PositionedAdUnit extends AdUnit {
		public final int position;

		/**
		 * format {
		 *     "position": 3,
		 *     "pid": "ad/12345",
		 *     "style": "small",
		 *     "fallback-provider-blacklist": [
		 *         "taboola",
		 *         "Criteo"
		 *     ],
		 *     "fallback-formats": [
		 *         "grid", "mosaic"
		 *     ]
		 * }
		 */
		public PositionedAdUnit(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			super(json, placement);
			// getInt throws when "position" is missing or not numeric, and a negative value is
			// rejected below, so a parsed schedule only ever holds non-negative positions.
			int position = json.getInt("position");
			if(position < 0) {
				throw new JSONException("incorrect position");
			}

			this.position = position;
		}

		/**
		 * True only for slot 0 of the FEED_FRN placement; position 0 in any other placement does
		 * not count.
		 */
		@Override
		public final boolean isFirstFeedSlot() {
			return position == 0 && placement == AdPlacementType.FEED_FRN;
		}
	}

	/**
	 * Where one placement shows ads: explicit slots, a repeating interval, or both, plus start and
	 * end permissions. parseSchedule guarantees at least one non-empty half; the constructor
	 * itself checks nothing.
	 */
	public static final class PlacementSchedule {
		@Nullable
		public final List<PositionedAdUnit> fixedItems;
		// either fixedConfig or intervalConfig or both should exist

		@Nullable
		public final IntervalConfig intervalConfig;
		public final boolean allowAtStart;
		public final boolean allowAtEnd;

		/**
		 * fixedItems is wrapped, not copied, by Collections.unmodifiableList, so the caller must
		 * not change the list it passes in afterwards.
		 */
		public PlacementSchedule(@Nullable ArrayList<PositionedAdUnit> fixedItems, @Nullable IntervalConfig intervalConfig, boolean allowAtStart, boolean allowAtEnd) {
			this.fixedItems = fixedItems == null ? null : Collections.unmodifiableList(fixedItems);
			this.intervalConfig = intervalConfig;
			this.allowAtStart = allowAtStart;
			this.allowAtEnd = allowAtEnd;
		}

		/*
		 * {
		 *     "fixed": [{"position": 1, "pid": "<placement-id>"}],
		 *     "interval": {"interval": 5, "repeat": [{"pid": "<placement-id>"}]}
		 * }
		 */
		@NonNull
		public static PlacementSchedule parseSchedule(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			// An empty "fixed" array is treated as absent and leaves fixed null.
			ArrayList<PositionedAdUnit> fixed = null;
			JSONArray fixedJson = json.optJSONArray("fixed");
			if(fixedJson != null && fixedJson.length() > 0) {
				fixed = new ArrayList<>(fixedJson.length());
				// Tracks whether any item has a smaller position than the one before it, so the
				// sort runs only when needed.
				boolean areItemsOutOfOrder = false;
				for(int i = 0; i < fixedJson.length(); i++) {
					PositionedAdUnit item = new PositionedAdUnit(fixedJson.getJSONObject(i), placement);
					if(i > 0 && fixed.get(i - 1).position > item.position) {
						areItemsOutOfOrder = true;
					}

					fixed.add(item);
				}

				if(areItemsOutOfOrder) {
					// items with equal positions keep their original order
					final ArrayList<PositionedAdUnit> original = new ArrayList<>(fixed);
					// Sorts by position, with the index in the unsorted copy as the tie-break.
					// Positions [3, 1, 1] with pids a, b, c end up as b(1), c(1), a(3).
					Collections.sort(fixed, new Comparator<PositionedAdUnit>() {

						@Override
						public int compare(PositionedAdUnit lhs, PositionedAdUnit rhs) {
							// The subtraction cannot overflow because every position was checked
							// to be non-negative.
							int diff = lhs.position - rhs.position;
							return diff != 0? diff : original.indexOf(lhs) - original.indexOf(rhs);
						}
					});
				}
			}

			IntervalConfig interval = null;
			JSONObject intervalJson = json.optJSONObject("interval");
			if(intervalJson != null) {
				// "interval" must be a positive integer and "repeat" a non-empty array; breaking
				// either rule throws and discards the whole schedule.
				int delta = intervalJson.getInt("interval");
				if(delta <= 0) {
					throw new JSONException("incorrect interval");
				}

				JSONArray repeatJson = intervalJson.getJSONArray("repeat");
				if(repeatJson.length() == 0) {
					throw new JSONException("empty interval repeat config");
				}

				ArrayList<AdUnit> repeats = new ArrayList<>(repeatJson.length());
				for(int i = 0; i < repeatJson.length(); i++) {
					// Repeat units have no position and go through the plain AdUnit constructor,
					// so each one still needs a "pid" and a valid style.
					repeats.add(new AdUnit(repeatJson.getJSONObject(i), placement));
				}

				interval = new IntervalConfig(delta, repeats);
			}

			// Because an empty "fixed" leaves fixed null and an empty "repeat" has already thrown,
			// this fires when the object has neither key, e.g. {}, {"fixed": []} or {"allowAtEnd":
			// true}.
			if((fixed == null || fixed.isEmpty()) && (interval == null || interval.adUnits.isEmpty())) {
				throw new JSONException("either fixed or interval config must be available");
			}

			// by default an ad is allowed at start only if a fixed item is at position 0
			boolean allowAtStart = false;
			// Default example: fixed positions [0, 5] give allowAtStart true unless the
			// "allowAtStart" key overrides it; [2, 5] or an interval-only schedule gives false.
			if(fixed != null) {
				for(PositionedAdUnit item : fixed) {
					if(item.position == 0) {
						allowAtStart = true;
						break;
					}
				}
			}
			// "allowAtEnd" defaults to false when missing.
			return new PlacementSchedule(fixed, interval, json.optBoolean("allowAtStart", allowAtStart), json.optBoolean("allowAtEnd"));
		}

		/**
		 * Returns the lowest-position fixed item when there is one, since parseSchedule sorted
		 * them, and otherwise the first repeat unit. It returns null only for a schedule built
		 * directly with both halves null or empty.
		 */
		@Nullable
		public final AdUnit getFirstAd() {
			if(fixedItems != null && !fixedItems.isEmpty()) {
				return fixedItems.get(0);
			} else if(intervalConfig != null && !intervalConfig.adUnits.isEmpty()) {
				return intervalConfig.adUnits.get(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * An interval step and the units repeated at that step. parseSchedule stores the raw positive
	 * "interval" integer in intervalMinutes without any unit conversion.
	 */
	public static final class IntervalConfig {
		public final int intervalMinutes;
		@NonNull
		public final List<AdUnit> adUnits;

		public IntervalConfig(int intervalMinutes, @NonNull ArrayList<AdUnit> adUnits) {
			this.intervalMinutes = intervalMinutes;
			this.adUnits = Collections.unmodifiableList(adUnits);
		}
	}

	/**
	 * Frequency-capped in-stream video unit: UNSPECIFIED style, 20 shows per day, a 0-second
	 * default gap read from "minIntervalInSeconds", one play before a show via "playsBeforeShow",
	 * and the default reset period because no reset key is given.
	 */
	public static final class VideoInstreamConfig extends FrequencyCappedAdUnit {
		public final int lowerLimitSeconds;

		public VideoInstreamConfig(@NonNull JSONObject json) throws JSONException {
			super(json, TextSize.UNSPECIFIED, 20, "minIntervalInSeconds", 0, TimeUnit.SECONDS, "playsBeforeShow", 1, null, AdPlacementType.VIDEO_INSTREAM);
			// "lowerLimitInSeconds" defaults to 10 and is neither converted nor clamped.
			lowerLimitSeconds = json.optInt("lowerLimitInSeconds", 10);
		}
	}

	/**
	 * Splash unit with BIG style, 2 shows per day and a 30-minute default gap from
	 * "minIntervalInMinutes". Its three extra delays are read as fractional minutes or seconds and
	 * converted to milliseconds.
	 */
	public static final class SplashConfig extends FrequencyCappedAdUnit {
		public final long minIntervalAfterStopMillis;
		public final long maxPendingColdStartMillis;
		public final long maxPendingWarmStartMillis;

		public SplashConfig(@NonNull JSONObject json) throws JSONException {
			super(json, 30, AdPlacementType.SPLASH);
			// The default of 1.0 minute gives 60,000 ms.
			double minIntervalAfterStopMillis = json.optDouble("minIntervalSinceLastOnStopInMinutes", 1.0);
			this.minIntervalAfterStopMillis = toMillis(TimeUnit.MINUTES, minIntervalAfterStopMillis);

			// The cold-start wait is clamped to [0, 20] seconds before conversion: 2.5 gives 2,500
			// ms and 30 gives 20,000 ms.
			double maxPendingColdStartSeconds = json.optDouble("maxPendingOnColdStartInSeconds", 0.0);
			if(maxPendingColdStartSeconds < 0) {
				maxPendingColdStartSeconds = 0.0;
			}
			else if(maxPendingColdStartSeconds > 20.0) {
				maxPendingColdStartSeconds = 20.0;
			}
			this.maxPendingColdStartMillis = toMillis(TimeUnit.SECONDS, maxPendingColdStartSeconds);

			// The warm-start wait has a lower ceiling of 15 seconds, so the result is at most
			// 15,000 ms.
			double maxPendingWarmStartSeconds = json.optDouble("maxPendingOnWarmStartInSeconds", 0.0);
			if(maxPendingWarmStartSeconds < 0) {
				maxPendingWarmStartSeconds = 0.0;
			}
			else if(maxPendingWarmStartSeconds > 15.0) {
				maxPendingWarmStartSeconds = 15.0;
			}
			this.maxPendingWarmStartMillis = toMillis(TimeUnit.SECONDS, maxPendingWarmStartSeconds);
		}
	}

	/**
	 * Wraps the "enabled" flag of the "adpkg" entry; a missing flag reads as false.
	 */
	public static final class ToggleConfig {
		public final boolean enabled;

		public ToggleConfig(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/**
	 * Keys matched against the reset-policy string that FrequencyCap reads; a missing or unmatched
	 * string falls back to DEFAULT, i.e. IN_MEMORY.
	 */
	public enum CapResetPeriod {
		IN_MEMORY("in_memory"),
		APP_VERSION("app_version"),
		TODAY("today");

		@NonNull
		public static final CapResetPeriod DEFAULT = IN_MEMORY;

		@NonNull
		public final String key;

		CapResetPeriod(@NonNull String key) {
			this.key = key;
		}
	}

	/**
	 * Per-unit display limits read from JSON keys whose names the caller supplies, so one class
	 * serves splash, interstitial, video and scroller caps with different keys and defaults.
	 */
	public static final class FrequencyCap {
		public final int maxCountPerDay;
		public final long intervalMillis;
		public final int clickCountBeforeShow;
		@NonNull
		public final CapResetPeriod resetPeriod;

		/**
		 * intervalMinutesDefault is in intervalUnit, not always minutes, and the interval value
		 * may be fractional; toMillis converts it, so the interstitial default of 240 MINUTES
		 * gives 14,400,000 ms. A null or empty clickBeforeAdShowString sets clickCountBeforeShow
		 * to 0 without reading the JSON. A null or empty resetPeriodString keeps the default
		 * period.
		 */
		public FrequencyCap(@NonNull JSONObject json, int maxCountPerDay, @NonNull String intervalString, int intervalMinutesDefault, @NonNull TimeUnit intervalUnit, @Nullable String clickBeforeAdShowString, int clickCountBeforeAdShowDefault, @Nullable String resetPeriodString) {
			this.maxCountPerDay = json.optInt("maxCountPerDay", maxCountPerDay);
			double intervalMillis = json.optDouble(intervalString, intervalMinutesDefault);
			this.intervalMillis = toMillis(intervalUnit, intervalMillis);

			this.clickCountBeforeShow = TextUtils.isEmpty(clickBeforeAdShowString) ? 0 : json.optInt(clickBeforeAdShowString, clickCountBeforeAdShowDefault);

			String resetPeriodKey = TextUtils.isEmpty(resetPeriodString) ? null : json.optString(resetPeriodString);
			CapResetPeriod rp = CapResetPeriod.DEFAULT;
			if(!TextUtils.isEmpty(resetPeriodKey)) {
				CapResetPeriod[] resetPeriods = CapResetPeriod.values();
				CapResetPeriod found = null;
				if(resetPeriods != null) {
					int length = resetPeriods.length;
					for(int i = 0; i < length; i++) {
						CapResetPeriod period = resetPeriods[i];
						if(period.key.equals(resetPeriodKey)) {
							found = period;
							break;
						}
					}
				}
				// An unrecognised string such as "weekly" keeps IN_MEMORY instead of failing the
				// unit.
				if(found != null) {
					rp = found;
				}
			}
			this.resetPeriod = rp;
		}
	}

	/**
	 * Ad unit plus a FrequencyCap parsed from the same JSON object.
	 */
	public static abstract class FrequencyCappedAdUnit extends AdUnit {
		@NonNull
		public final FrequencyCap frequencyCap;

		/**
		 * Short form used by the splash and return-push units: style fixed to BIG whatever "style"
		 * says, 2 shows per day, the "minIntervalInMinutes" key read in minutes, no click count
		 * and the default reset period.
		 */
		public FrequencyCappedAdUnit(@NonNull JSONObject json, int frequencyCapIntervalMinutes, @NonNull AdPlacementType placement) throws JSONException {
			this(json, TextSize.BIG, 2, "minIntervalInMinutes", frequencyCapIntervalMinutes, TimeUnit.MINUTES, null, 0, null, placement);
		}

		public FrequencyCappedAdUnit(@NonNull JSONObject json, @NonNull TextSize style, int maxCountPerDay, @NonNull String intervalString, int intervalDefault, @NonNull TimeUnit intervalUnit, @Nullable String clickCountString, int clickCountDefault, @Nullable String resetPeriodString, @NonNull AdPlacementType placement) throws JSONException {
			super(json, style, placement);
			this.frequencyCap = new FrequencyCap(json, maxCountPerDay, intervalString, intervalDefault, intervalUnit, clickCountString, clickCountDefault, resetPeriodString);
		}
	}

	/**
	 * Interstitial-type unit shared by several placements; because parseStyle is applied, its
	 * style must be valid for the placement.
	 */
	public static final class InterstitialConfig extends FrequencyCappedAdUnit {
		public static final int DEFAULT_MIN_INTERVAL_MINUTES;

		static {
			DEFAULT_MIN_INTERVAL_MINUTES = (int) TimeUnit.HOURS.toMinutes(4);
		}

		public InterstitialConfig(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			// Defaults: 3 shows per day, a 240-minute gap, 3 clicks via "clickCountBeforeShow",
			// and the reset policy read from "clickCountBeforeShowPolicy".
			super(json, parseStyle(json, placement), 3, "minIntervalInMinutes", DEFAULT_MIN_INTERVAL_MINUTES,
					TimeUnit.MINUTES, "clickCountBeforeShow", 3, "clickCountBeforeShowPolicy", placement);
		}
	}

	/**
	 * Unit that may be refreshed or replaced in place; each flag defaults to true when its key is
	 * missing.
	 */
	public static final class RefreshableAdUnit extends AdUnit {
		public static final long DEFAULT_REFRESH_THRESHOLD_MILLIS;

		static {
			DEFAULT_REFRESH_THRESHOLD_MILLIS = TimeUnit.SECONDS.toMillis(20L);
		}

		public final long refreshThresholdMillis;
		public final boolean replaceAfterClick;
		public final boolean replaceOnRefresh;
		public final boolean collapseByDefault;

		public RefreshableAdUnit(@NonNull JSONObject json, @NonNull AdPlacementType placement) throws JSONException {
			super(json, placement);
			// "refreshThresholdMs" is already in milliseconds; a missing key gives 20,000 ms.
			this.refreshThresholdMillis = json.optLong("refreshThresholdMs", DEFAULT_REFRESH_THRESHOLD_MILLIS);
			this.replaceAfterClick = json.optBoolean("replaceAfterClick", true);
			this.replaceOnRefresh = json.optBoolean("replaceOnRefresh", true);
			this.collapseByDefault = json.optBoolean("collapseByDefault", true);
		}
	}

	/**
	 * Option flags parsed from the "Opt-Flags" entry; the constructor bounds the request limits
	 * and the volume.
	 */
	public static final class ScrollerConfig {
		public static final int ONE_HOUR_MINUTES;
		@NonNull
		public static final FrequencyCap DEFAULT_INTER_SCROLLER_CAP_CONFIG;

		static {
			ONE_HOUR_MINUTES = (int) TimeUnit.HOURS.toMinutes(1);
			// Built from an empty object, so it holds pure defaults: 3 per day, 60 minutes =
			// 3,600,000 ms, no click count and IN_MEMORY reset. parse produces the same values
			// when "inter_scroller" is missing.
			DEFAULT_INTER_SCROLLER_CAP_CONFIG = new FrequencyCap(new JSONObject(), 3, "minIntervalInMinutes", ONE_HOUR_MINUTES, TimeUnit.MINUTES, null, 0, null);
		}

		public final boolean ctamEnabled;
		public final int requestsPerMinuteLimit;
		public final int requestsOverallLimit;
		public final int requestSpacingMillis;
		@Nullable
		public final Float admobAppVolume;
		public final boolean admobContentMapping;
		@Nullable
		public final Boolean applovinMuteAudio;

		@NonNull
		public final FrequencyCap interScrollerConfig;

		public final long globalFaMinIntervalSeconds;
		public final long blockFAAfterGameSeconds;

		public ScrollerConfig(boolean ctamEnabled, int requestsPerMinuteLimit, int requestsOverallLimit, int requestSpacingMillis, @Nullable Double admobAppVolume, boolean admobContentMapping, @Nullable Boolean applovinMuteAudio, @NonNull FrequencyCap interScrollerConfig, long globalFaMinIntervalSeconds, long blockFaAfterGameSeconds) {
			this.ctamEnabled = ctamEnabled;
			// These floors and clamps apply to every caller of this constructor, not just parse:
			// rqpm 2 becomes 5, rqom 0 becomes 2, and the spacing goes through MathUtils.clampInt
			// with bounds 0 and 500.
			this.requestsPerMinuteLimit = Math.max(requestsPerMinuteLimit, 5);
			this.requestsOverallLimit = Math.max(requestsOverallLimit, 2);
			this.requestSpacingMillis = MathUtils.clampInt(requestSpacingMillis, 0, 500);
			// The volume is narrowed to float and clamped to [0, 1] only when present; null means
			// the key was absent.
			this.admobAppVolume = admobAppVolume == null ? null : Float.valueOf(MathUtils.clampFloat(admobAppVolume.floatValue(), 0.0f, 1.0f));
			this.admobContentMapping = admobContentMapping;
			this.applovinMuteAudio = applovinMuteAudio;
			this.interScrollerConfig = interScrollerConfig;
			this.globalFaMinIntervalSeconds = globalFaMinIntervalSeconds;
			this.blockFAAfterGameSeconds = blockFaAfterGameSeconds;
		}

		@NonNull
		public static ScrollerConfig parse(@NonNull JSONObject json) throws JSONException {
			boolean ctamEnabled = json.optBoolean("ctam");
			int requestsPerMinuteLimit = json.optInt("rqpm", 30);
			int requestsOverallLimit = json.optInt("rqom", 20);
			int requestSpacingMillis = json.optInt("rqsiMs", 0);
			// Using has before getDouble keeps a missing key distinct from 0.0; a value that is
			// present but not numeric throws and drops the whole entry.
			Double admobAppVolume = json.has("admobAppVolume") ? Double.valueOf(json.getDouble("admobAppVolume")) : null;
			boolean admobContentMapping = json.optBoolean("admobContentMapping");
			Boolean applovinMuteAudio = json.has("applovinMuteAudio") ? Boolean.valueOf(json.getBoolean("applovinMuteAudio")) : null;

			// A missing or non-object "inter_scroller" parses as an empty object, which gives the
			// default cap.
			JSONObject interScrollerJson = json.optJSONObject("inter_scroller");
			if(interScrollerJson == null) {
				interScrollerJson = new JSONObject();
			}
			FrequencyCap interScrollerConfig = new FrequencyCap(interScrollerJson, 3, "minIntervalInMinutes", ONE_HOUR_MINUTES, TimeUnit.MINUTES, null, 0, null);
			// Both FA durations stay in seconds and default to 0.
			long globalFAMinIntervalSeconds = json.optLong("globalFAMinIntervalInSeconds", 0L);
			long blockFAAfterGameSeconds = json.optLong("blockFAInSecondsAfterPlayingGame", 0L);
			return new ScrollerConfig(ctamEnabled, requestsPerMinuteLimit, requestsOverallLimit, requestSpacingMillis, admobAppVolume, admobContentMapping, applovinMuteAudio, interScrollerConfig, globalFAMinIntervalSeconds, blockFAAfterGameSeconds);
		}
	}

	/**
	 * One integer per network speed class; parseTiers fills any missing key with a shared default.
	 */
	public static final class SpeedTierValues {
		public final int unknownTier;
		public final int slowTier;
		public final int mediumTier;
		public final int fastTier;

		public SpeedTierValues(int unknownTier, int slowTier, int mediumTier, int fastTier) {
			this.unknownTier = unknownTier;
			this.slowTier = slowTier;
			this.mediumTier = mediumTier;
			this.fastTier = fastTier;
		}

		/**
		 * A null object puts the default in all four slots; an object with only "slow": 3 and a
		 * default of 8 gives 8, 3, 8, 8.
		 */
		@NonNull
		public static SpeedTierValues parseTiers(@Nullable JSONObject json, int defaultValue) throws JSONException {
			if(json == null) {
				return new SpeedTierValues(defaultValue, defaultValue, defaultValue, defaultValue);
			} else {
				return new SpeedTierValues(json.optInt("unknown", defaultValue), json.optInt("slow", defaultValue), json.optInt("medium", defaultValue), json.optInt("fast", defaultValue));
			}
		}
	}

	/**
	 * Speed-dependent values from the "Request-Timeout" entry: one tier set for placement ids, one
	 * shared provider set, and optional per-provider overrides keyed by AdNetwork.
	 */
	public static final class ProviderConfig {

		@Nullable
		public final SpeedTierValues pidTiers;
		@Nullable
		public final SpeedTierValues providerTiers;
		@Nullable
		public final HashMap providerOverrides;

		public ProviderConfig(@Nullable SpeedTierValues pidTiers, @Nullable SpeedTierValues providerTiers, @Nullable HashMap providerOverrides) {
			this.pidTiers = pidTiers;
			this.providerTiers = providerTiers;
			this.providerOverrides = providerOverrides;
		}

		@NonNull
		public static ProviderConfig parseProviders(@NonNull JSONObject json) throws JSONException {
			JSONObject pidJson = json.optJSONObject("pid");
			// The pid tier set exists only when "pid" is an object; that object's own "default"
			// key, or else 8, fills any missing tiers.
			SpeedTierValues pidTiers = pidJson == null ? null : SpeedTierValues.parseTiers(pidJson, pidJson.optInt("default", 8));
			SpeedTierValues sharedProviderTiers = null;
			HashMap perProviderTiers = null;
			JSONObject providerJson = json.optJSONObject("provider");
			if(providerJson != null) {
				// The provider default is 7 unless "default" overrides it; it seeds both the
				// "common" set and every per-provider set.
				int defaultProviderTier = providerJson.optInt("default", 7);
				sharedProviderTiers = SpeedTierValues.parseTiers(providerJson.optJSONObject("common"), defaultProviderTier);
				// Both keys are removed before iterating so they are not looked up as provider
				// names; this changes the passed-in JSON object in place.
				providerJson.remove("default");
				providerJson.remove("common");
				Iterator<String> providerKeys = providerJson.keys();
				while(providerKeys.hasNext()) {
					String providerKey = providerKeys.next();
					AdNetwork provider;
					// Names that AdNetwork.fromKey rejects are skipped, but a known name whose
					// value is not an object makes getJSONObject throw and fails the whole entry.
					try {
						provider = AdNetwork.fromKey(providerKey);
					} catch(IllegalArgumentException e) {
						continue;
					}

					JSONObject providerConfig = providerJson.getJSONObject(providerKey);
					if(perProviderTiers == null) {
						// The map is created lazily, so it stays null when no provider key is
						// recognised.
						perProviderTiers = new HashMap();
					}
					perProviderTiers.put(provider, SpeedTierValues.parseTiers(providerConfig, defaultProviderTier));
				}
			}
			return new ProviderConfig(pidTiers, sharedProviderTiers, perProviderTiers);
		}

		/**
		 * Returns -1 when no tier set exists. Dispatch is by SpeedClass ordinal: 1, 2 and 3 give
		 * the slow, medium and fast tiers, and any other ordinal gives the unknown tier, so
		 * reordering the SpeedClass constants changes the result.
		 */
		public static int getValueForSpeed(@Nullable SpeedTierValues tiers, @NonNull SpeedClass speed) {
			if(tiers == null) {
				return -1;
			}

			switch (speed.ordinal()) {
				case 1:
					return tiers.slowTier;
				case 2:
					return tiers.mediumTier;
				case 3:
					return tiers.fastTier;
				default:
					return tiers.unknownTier;
			}
		}
	}

	/**
	 * Return-page unit using the short frequency-cap form; applyConfig passes a 60-minute default
	 * gap.
	 */
	public static final class ReturnPushConfig extends FrequencyCappedAdUnit {
		public ReturnPushConfig(JSONObject json, int frequencyCapIntervalMinutes, AdPlacementType placement) throws JSONException {
			super(json, frequencyCapIntervalMinutes, placement);
		}
	}

	/**
	 * Timestamp from SystemClock.elapsedRealtime, which counts from boot. It is set on each
	 * completed apply and on an empty response; compare it only with values from the same clock.
	 */
	public long lastFetchMillis;
	/**
	 * Null before the first apply and after an empty response; it is always replaced as a whole
	 * object, never edited field by field.
	 */
	@Nullable
	public AdConfig config;

	/**
	 * Never returns null, so callers only need to null-check the individual sections.
	 */
	@NonNull
	public final AdConfig getConfig() {
		return this.config != null ? this.config : AdConfig.DEFAULT;
	}

	/**
	 * Builds a complete new AdConfig in locals and assigns config only at the end, so any
	 * exception thrown out of this method leaves the previous configuration and timestamp
	 * untouched.
	 */
	public final void applyConfig(@NonNull JSONObject json) throws JSONException, IllegalArgumentException {
		AdConfig newConfig;
		ToggleConfig enabledToggle = null;

		PlacementSchedule feedFrnSchedule = null;
		PlacementSchedule feedOthersSchedule = null;
		PlacementSchedule articleRelatedSchedule = null;
		PagePlacementAd articlePageAd = null;
		PagePlacementAd articlePageTopAd = null;
		AutoCollapseAd articlePageBelowTitleAd = null;
		AdUnit fallbackPoolAd = null;
		SplashConfig splashConfig = null;
		ProviderConfig providerConfig = null;
		InterstitialConfig interstitialConfig = null;
		AdUnit errorPageAd = null;
		ScrollerConfig scrollerConfig = null;
		PlacementSchedule commentAdSchedule = null;
		ReturnPushConfig returnPushConfig = null;
		VideoInstreamConfig videoInstreamConfig = null;
		PlacementSchedule clipsCinemaSchedule = null;
		PlacementSchedule articlePageExploreSchedule = null;
		StickyConfig stickyConfig = null;
		PlacementSchedule cinemaFullscreenSchedule = null;
		PlacementSchedule feedVideoSchedule = null;
		InterstitialConfig continueReadingConfig = null;
		InterstitialConfig articlePageExploredNewConfig = null;
		InterstitialConfig footballInterstitialConfig = null;
		RefreshableAdUnit superPremiumHomeConfig = null;
		RefreshableAdUnit superPremiumSevConfig = null;
		RefreshableAdUnit superPremiumMevConfig = null;
		PlacementSchedule topNewsCarouselSchedule = null;
		PlacementSchedule footballScoresSchedule = null;
		AdUnit footballScoresBottomAd = null;
		InterstitialConfig videoInterstitialConfig = null;
		InterstitialConfig postInterstitialConfig = null;

		// dat format:
		// [{
		//     "name":"Interstitial",
		//     "data":"<base64-encoded JSON>"
		// }, ...]
		JSONArray data = json.optJSONArray("dat");
		// A missing "dat" array skips the loop, giving a config in which every placement is null.
		for(int i = 0; data != null && i < data.length(); i++) {
			// These reads sit outside the try, so a missing "name" or "data", bad Base64
			// (IllegalArgumentException from Base64.decode) or undecodable JSON aborts the whole
			// apply instead of skipping one entry.
			JSONObject objEntry = data.getJSONObject(i);
			String name = objEntry.getString("name");
			byte[] bytes = Base64.decode(objEntry.getString("data"), 0);
			JSONObject entryJson = new JSONObject(new String(bytes));
			// Inside the try, a JSONException or RuntimeException from one parser drops only that
			// entry; its local keeps any value parsed from an earlier entry with the same name.
			try {
				// Each case replaces its local, so when a name repeats, the last valid entry wins.
				// break and continue act the same here because nothing follows the switch in the
				// loop body. Names with an empty case, and unknown names, are ignored.
				switch (name) {
					case "Feed-FRN":
						feedFrnSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.FEED_FRN);
						break;
					case "Feed-others":
						feedOthersSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.FEED_OTHERS);
						break;
					case "Article-Related":
						articleRelatedSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.ARTICLE_RELATED);
						break;
					case "Article-Page":
						articlePageAd = new PagePlacementAd(entryJson, AdPlacementType.ARTICLE_PAGE);
						break;
					case "Article-Page-Top":
						articlePageTopAd = new PagePlacementAd(entryJson, AdPlacementType.ARTICLE_PAGE_TOP);
						break;
					case "Article-Page-Below-Title":
						articlePageBelowTitleAd = new AutoCollapseAd(entryJson);
						break;
					case "Fallback-Pool":
						fallbackPoolAd = new AdUnit(entryJson, TextSize.UNSPECIFIED, AdPlacementType.FALLBACK_POOL);
						break;
					case "adpkg":
						enabledToggle = new ToggleConfig(entryJson.optBoolean("enabled"));
						break;
					case "ScreenOn-Banner":
						continue;
					case "ScreenOn-Sub-Banner":
						continue;
					case "Splash":
						splashConfig = new SplashConfig(entryJson);
						continue;
					case "Hub":
						continue;
					case "Request-Timeout":
						providerConfig = ProviderConfig.parseProviders(entryJson);
						continue;
					case "Interstitial":
						interstitialConfig = new InterstitialConfig(entryJson, AdPlacementType.INTERSTITIAL);
						continue;
					case "Error-Page":
						errorPageAd = new AdUnit(entryJson, TextSize.BIG, AdPlacementType.ERROR_PAGE);
						continue;
					case "Search-Suggestion":
						continue;
					case "Opt-Flags":
						scrollerConfig = ScrollerConfig.parse(entryJson);
						continue;
					case "G-Search":
						continue;
					case "Game-Hub":
						continue;
					case "Misc":
						entryJson.optBoolean("changeCtaButtonColorToPrimary", true);
						continue;
					case "Comment-Ad":
						commentAdSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.COMMENT_AD);
						break;
					case "Return-Page-Push":
						returnPushConfig = new ReturnPushConfig(entryJson, 60, AdPlacementType.RETURN_PAGE_PUSH);
						break;
					case "Video-Instream":
						videoInstreamConfig = new VideoInstreamConfig(entryJson);
						break;
					case "Clips-Cinema":
						clipsCinemaSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.CLIPS_CINEMA);
						break;
					case "Article-Page-Explore":
						articlePageExploreSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.ARTICLE_PAGE_EXPLORE);
						break;
					case "Article-Page-Sticky":
						stickyConfig = new StickyConfig(entryJson);
						break;
					case "Cinema-Fullscreen":
						cinemaFullscreenSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.CINEMA_FULLSCREEN);
						break;
					case "Feed-Video":
						feedVideoSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.FEED_VIDEO);
						break;
					case "Continue-Reading":
						continueReadingConfig = new InterstitialConfig(entryJson, AdPlacementType.CONTINUE_READING);
						break;
					case "Article-Page-Explored-New":
						articlePageExploredNewConfig = new InterstitialConfig(entryJson, AdPlacementType.ARTICLE_PAGE_EXPLORED_NEW);
						break;
					case "Football-Interstitial":
						footballInterstitialConfig = new InterstitialConfig(entryJson, AdPlacementType.FOOTBALL_INTERSTITIAL);
						break;
					case "Super-Premium-Home":
						RefreshableAdUnit refreshableAdUnit = new RefreshableAdUnit(entryJson, AdPlacementType.SUPER_PREMIUM_HOME);
						superPremiumHomeConfig = refreshableAdUnit;
						continue;
					case "Super-Premium-SEV":
						refreshableAdUnit = new RefreshableAdUnit(entryJson, AdPlacementType.SUPER_PREMIUM_SEV);
						superPremiumSevConfig = refreshableAdUnit;
						continue;
					case "Super-Premium-MEV":
						refreshableAdUnit = new RefreshableAdUnit(entryJson, AdPlacementType.SUPER_PREMIUM_MEV);
						superPremiumMevConfig = refreshableAdUnit;
						continue;
					case "Top-News-Carousel":
						topNewsCarouselSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.TOP_NEWS_CAROUSEL);
						continue;
					case "Football-Scores":
						footballScoresSchedule = PlacementSchedule.parseSchedule(entryJson, AdPlacementType.FOOTBALL_SCORES);
						continue;
					case "Football-Scores-Bottom":
						footballScoresBottomAd = new AdUnit(entryJson, AdPlacementType.FOOTBALL_SCORES_BOTTOM);
						continue;
					case "Video-Interstitial":
						videoInterstitialConfig = new InterstitialConfig(entryJson, AdPlacementType.VIDEO_INTERSTITIAL);
						continue;
					case "Post-Interstitial":
						postInterstitialConfig = new InterstitialConfig(entryJson, AdPlacementType.POST_INTERSTITIAL);
						continue;
					default:
						continue;
				}
			} catch(JSONException | RuntimeException e) {
				// a malformed entry is skipped
			}
		}

		// with a super-premium home ad, the first feed slot is dropped from the FRN schedule
		if(superPremiumHomeConfig != null && feedFrnSchedule != null) {
			// Runs only when both entries parsed. An item counts as the first slot when its
			// position is 0, and every item here was parsed for FEED_FRN.
			List<PositionedAdUnit> feedFrnFixedItems = feedFrnSchedule.fixedItems;
			boolean hasFirstSlot = false;
			if(feedFrnFixedItems != null) {
				Iterator<PositionedAdUnit> it = feedFrnFixedItems.iterator();
				while(true) {
					if(it.hasNext()) {
						if(it.next().isFirstFeedSlot()) {
							hasFirstSlot = true;
							break;
						}
					} else {
						break;
					}
				}
			}

			if(hasFirstSlot) {
				List<PositionedAdUnit> feedFrnItemsWithoutFirstSlot = new ArrayList<>();

				for(PositionedAdUnit item : feedFrnFixedItems) {
					if(!item.isFirstFeedSlot()) {
						feedFrnItemsWithoutFirstSlot.add(item);
					}
				}

				// Example: fixed positions [0, 4] give a new schedule with only position 4, while
				// fixed [0] with no interval leaves nothing, so the FRN schedule is dropped
				// entirely. allowAtStart and allowAtEnd are copied unchanged.
				List<PositionedAdUnit> adUnits = feedFrnItemsWithoutFirstSlot.isEmpty()? null : feedFrnItemsWithoutFirstSlot;
				IntervalConfig intervalConfig = feedFrnSchedule.intervalConfig;
				if((adUnits == null) && (intervalConfig == null || intervalConfig.adUnits.isEmpty())) {
					feedFrnSchedule = null;
				} else {
					// A fresh ArrayList is passed because the constructor wraps its list rather
					// than copying it.
					feedFrnSchedule = new PlacementSchedule(adUnits != null? new ArrayList<>(adUnits) : null, intervalConfig, feedFrnSchedule.allowAtStart, feedFrnSchedule.allowAtEnd);
				}
			}
		}

		// A missing "ip_country" gives null rather than an empty string.
		String ipCountry = json.optString("ip_country", null);
		HashSet clientInfoWhitelist = null;
		HashSet appLinksWhitelist = null;
		// An error while parsing either whitelist keeps whatever was parsed before it;
		// appLinksWhitelist is always null after an error.
		try {
			JSONObject webViewParams = json.optJSONObject("webviewParams");
			if(webViewParams != null) {
				clientInfoWhitelist = parseStringSet(webViewParams.optJSONArray("clientInfoDomainWhitelist"));
				appLinksWhitelist = parseStringSet(webViewParams.optJSONArray("appLinksDomainWhitelist"));
			}
		} catch (JSONException e) {
			appLinksWhitelist = null;
		}

		// The argument order must match the AdConfig constructor exactly; many neighbouring
		// parameters share a type, so a swap would still compile.
		newConfig = new AdConfig( ipCountry, clientInfoWhitelist, appLinksWhitelist, feedFrnSchedule, feedOthersSchedule, articleRelatedSchedule,
				articlePageAd, articlePageTopAd, articlePageBelowTitleAd, fallbackPoolAd,
				enabledToggle, splashConfig, providerConfig, interstitialConfig,
				errorPageAd, scrollerConfig, commentAdSchedule, returnPushConfig,
				videoInstreamConfig, clipsCinemaSchedule, articlePageExploreSchedule, stickyConfig,
				cinemaFullscreenSchedule, feedVideoSchedule, continueReadingConfig, articlePageExploredNewConfig,
				footballInterstitialConfig, superPremiumHomeConfig, superPremiumSevConfig, superPremiumMevConfig,
				topNewsCarouselSchedule, footballScoresSchedule, footballScoresBottomAd, videoInterstitialConfig, postInterstitialConfig);
		this.config = newConfig;
		this.lastFetchMillis = SystemClock.elapsedRealtime();
	}

	/**
	 * Picks the interstitial-type section for a placement by AdPlacementType ordinal (10, 19, 20,
	 * 21, 28 and 29). Any other placement, or a section that was not configured, gives null, and
	 * reordering the enum constants would change the mapping.
	 */
	@Nullable
	public final InterstitialConfig getPlacementConfig(@NonNull AdPlacementType placement) {
		switch (placement.ordinal()) {
			case 10:
				return getConfig().interstitialConfig;
			case 19:
				return getConfig().continueReadingConfig;
			case 20:
				return getConfig().articlePageExploredNewConfig;
			case 21:
				return getConfig().footballInterstitialConfig;
			case 28:
				return getConfig().videoInterstitialConfig;
			case 29:
				return getConfig().postInterstitialConfig;
			default:
				return null;
		}
	}

	/**
	 * Returns true for an empty response, which clears config so getConfig falls back to DEFAULT,
	 * and for an "ok" response that applied completely. Any other "ret" value, or any parse
	 * failure, returns false and leaves config and lastFetchMillis as they were.
	 */
	public final boolean parseResponse(@NonNull String response) {
		JSONObject json;
		boolean parsed = false;
		if(TextUtils.equals(response, "")) {
			this.config = null;
			this.lastFetchMillis = SystemClock.elapsedRealtime();
			parsed = true;
		} else {
			try {
				json = new JSONObject(response);
				// Runs before both the "ret" check and applyConfig, so both see the cleaned
				// object.
				CollectionUtils2.removeNullsFromObject(json, new NullCleaningVisitor(0));
				// A missing "ret" makes get throw JSONException, which counts as a failure below;
				// a non-string value never equals "ok".
				if("ok".equals(json.get("ret"))) {
					applyConfig(json);
					parsed = true;
				}
			} catch (JSONException | IllegalArgumentException e) {
				// Exceptions from applyConfig also land here; since it assigns config last, the
				// earlier configuration stays in effect.
				parsed = false;
			}
		}

		return parsed;
	}
}
