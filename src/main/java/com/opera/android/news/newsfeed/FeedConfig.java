package com.opera.android.news.newsfeed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.PrefFile;

/**
 * The news feed configuration that the server hands out: on/off flags, numbers and texts, each
 * stored in PREFS under its key, and the lists and maps that go with them (feedback reasons,
 * message filters, clip channels, push options, demo articles). A config is built either from the
 * server's JSON or from what PREFS and the feed store hold.
 */
public final class FeedConfig {
    public static final SharedPreferences PREFS = App.cookieManager(PrefFile.NEWSFEED);

    /** A stored value: its key in PREFS and the value it has until the server sends one. */
    public static final class Pref {
        @NonNull
        public final String key;

        Pref(@NonNull String name) {
            this.key = name.toLowerCase(java.util.Locale.US);
        }
    }

    /** On/off switches. */
    public enum FeedConfigFlag {
        ALWAYS_SHOW_SPEED_DIAL, CAN_REGISTER_MEDIA_ACCOUNT, CLOSE_CORRESPONDING_NOTIFICATION_OF_ALERT_PUSH,
        COMPACT_CATEGORY_TOOLBAR, DEDUP_NEWS_BAR_ARTICLE_BY_IMPRESSION, ENABLE_ARTICLE_DETAIL_YOU_MAY_LIKE_IMAGE_LEFT,
        ENABLE_ARTICLE_DETAIL_YOU_MAY_LIKE_SMALL_ITEM, ENABLE_ARTICLE_PAGE_FIT_REAL_WEB_HEIGHT_IN_TRANSCODED_MODE,
        ENABLE_CLEAR_CACHE_ON_CLOSE_NEWS_BAR, ENABLE_CMP_CONSENT_FORM_CANCEL, ENABLE_CMP_CONSENT_ONBOARDING,
        ENABLE_CMP_CONSENT_ONBOARDING_INTRO_PAGE, ENABLE_CRICKET, ENABLE_DETAIL_COMMENT_GUIDE, ENABLE_FOLLOW_FEED_LOGIN_REMINDER,
        ENABLE_FOOTBALL, ENABLE_FOR_YOU_BIG_CARD, ENABLE_FOR_YOU_BIG_CARD_FOLLOW, ENABLE_GAMES,
        ENABLE_IME_ADJUST_RESIZE_FOR_H5_CATEGORY, ENABLE_INSTA_CLIPS, ENABLE_LIVE_CINEMA_PAGE,
        ENABLE_LOCAL_NEWS_CITY_WITH_ZIP_CODE, ENABLE_LOCAL_NEWS_TOAST, ENABLE_LOCAL_PUSH, ENABLE_MUTE_NEWS_BAR,
        ENABLE_NATIVE_CONTENT_ON_ORIGINAL_MODE_PAGE, ENABLE_NATIVE_PUSH, ENABLE_NEWS_CARD_MEDIA_FOLLOW,
        ENABLE_NOTIFICATION_PERMISSION_PROMPT_POPUP, ENABLE_OFFLINE_READING_TIP_BAR,
        ENABLE_ONBOARDING_AUTO_SUBSCRIBE_IP_CITY, ENABLE_ONBOARDING_NOTIFICATION_PERMISSION_FRAGMENT,
        ENABLE_ONBOARDING_SELECT_CITY_REQUEST_GPS, ENABLE_OPEN_H5_AD_CLICK_URL_EXTERNALLY,
        ENABLE_OPEN_H5_AD_CLICK_URL_WITH_INTENT, ENABLE_OPEN_H5_WEATHER_PAGE_ON_SETTING_CARD, ENABLE_PODCAST_V2,
        ENABLE_PUBLISHER_SPEED_DIAL_SCROLL_STAY, ENABLE_SEARCH, ENABLE_SHOW_BIG_CARD_NEWS_FEEDBACK_GUIDE,
        ENABLE_SLIDE_SHORT_INFO_OUTSIDE, ENABLE_SOCIAL, ENABLE_SPEED_DIAL_TOOL_TIP, ENABLE_SQUAD,
        ENABLE_START_PAGE_LIVE_VIDEO_AUTO_PLAY, ENABLE_STARTUP_AUTO_LOCATE_CITY, ENABLE_STARTUP_LOCAL_NEWS_SELECT_CITY,
        ENABLE_STARTUP_LOGIN_GUIDE, ENABLE_STARTUP_REQUEST_GPS, ENABLE_SUBSCRIBE_CITY, ENABLE_SUMMARY_NOTIFICATION_FOR_GROUP,
        ENABLE_SUPPORT_CAMPAIGN_THEME, ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_SHOW_CONTENT, ENABLE_USER_BLOCK,
        ENABLE_USER_PROFILE_CITY, HIDE_NEWS_BAR_ON_LOCKSCREEN, HTTP2, LEGACY_SUMMARY, NEW_DETAIL_LAYOUT_ENABLED,
        ONGOING_NEWS_BAR, POST_CHAIN_ENABLED, SELECT_INTERESTS_FOR_NEW_USER_V2, SHARE_TO_SQUAD,
        SHOW_ALL_PENDING_NOTIFICATIONS_AT_ONCE, SHOW_CLIP_RED_POINT, SHOW_CONTENT, SHOW_GROUP_IN_SQUAD_POST,
        SHOW_INTEREST_SKIP, SHOW_ONBOARDING_NOTIFICATION_PERMISSION_BEFORE_LOCAL_NEWS, SHOW_SETTINGS, SHOW_SQUAD,
        SUPPORT_SEARCH_PEOPLE, SUPPORT_SEARCH_TOPIC, SUPPORT_SEARCH_VIDEO, SUPPORT_SEARCH_VIDEO_POSTS,
        SUPPORT_TERMS_IN_INSTALL_PAGE, SYNC_SQUAD, ENABLE_VIEWABILITY_TRACKING, ENABLE_SHAKE_AND_WIN,
        SHAKE_AND_WIN_FLOATING_BUTTON_AVAILABLE;

        @NonNull
        public final Pref pref = new Pref(name());
        @NonNull
        public final Pref spec = pref;

        public boolean isEnabled(@NonNull SharedPreferences prefs) {
            return prefs.getBoolean(pref.key, false);
        }

        public boolean get(@NonNull SharedPreferences prefs) {
            return isEnabled(prefs);
        }

        public boolean read(@NonNull SharedPreferences prefs) {
            return isEnabled(prefs);
        }

        public boolean getValue(@NonNull SharedPreferences prefs) {
            return isEnabled(prefs);
        }

        /** The value the given config carries for this flag. */
        public boolean getValue(@NonNull FeedConfig config) {
            return config.flags[ordinal()];
        }
    }

    /** Whole numbers: counts, intervals, limits and modes. */
    public enum IntOption {
        AL_INTEREST_TAG_STYLE, ARTICLE_PAGE_PRELOAD_SETTING, CITY_CONFIRM_POPUP_MAX_COUNT,
        ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_MAX_COUNT, ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_MAX_COUNT_OTHER,
        FOLLOW_FEED_LOGIN_REMINDER_IMPRESSION_COUNT_THRESHOLD, GPS_POPUP_MAX_COUNT_AFTER_NOTIFICATION_PERMISSION,
        GPS_POPUP_MAX_COUNT_IN_LOCAL_DETAIL, GPS_POPUP_MAX_COUNT_WITHOUT_NOTIFICATION_PERMISSION,
        GROUP_PUSH_NOTIFICATIONS_THRESHOLD, HOT_SEARCH_AUTO_PLAY_INTERVAL_SECONDS,
        IN_APP_UPDATE_MAX_COUNT_OF_UPDATE_PROMPTS_PER_VERSION, IN_APP_UPDATE_MIN_INTERVAL_MINUTES,
        LIVE_CINEMA_REFRESH_LATEST_TIME_INTERVAL_SECONDS, LIVE_CINEMA_REFRESH_REPLIES_TIME_INTERVAL_SECONDS,
        LIVE_CINEMA_REFRESH_VIEWS_TIME_INTERVAL_SECONDS, LIVE_CINEMA_REQUEST_LATEST_COMMENT_COUNT,
        LIVE_CINEMA_REQUEST_REPLIES_COMMENT_COUNT, LOGIN_TOKEN_EXPIRES_IN_SAFETY_THRESHOLD, MUTE_PUSH_INTERVAL_MINUTES,
        NEWS_BAR_BLOCK_SECONDS_BY_CLOSE, NEWS_BAR_PRIORITY, NEWS_BAR_STYLE, PICTURE_LESS_DEFAULT_MODE,
        PUBLISHER_SUGGESTIONS_REQUEST_INTERVAL_ARTICLE_CLICKS, REENABLE_FOR_YOU_OFFLINE_TIP_BAR_DAYS,
        RELATED_SLIDE_TAG_ACTION, SHARE_PROMPT, SHOW_BADGE_ON_LAUNCHER_INTERVAL_MINUTES,
        SHOW_PENDING_PUSH_MIN_INTERVAL_SECONDS, START_PAGE_VIDEO_AUTO_PLAY_LIMIT,
        SYSTEM_NOTIFICATION_SETTINGS_PROMPT_INTERVAL_HOUR, SYSTEM_NOTIFICATION_SETTINGS_PROMPT_INTERVAL_HOUR_OTHER,
        SYSTEM_NOTIFICATION_SETTINGS_PROMPT_STRATEGY, SYSTEM_NOTIFICATION_SETTINGS_PROMPT_STYLE,
        SYSTEM_NOTIFICATION_SETTINGS_SYSTEM_DIALOG_INTERVAL_HOUR, SYSTEM_NOTIFICATION_SETTINGS_SYSTEM_DIALOG_MAX_COUNT,
        TOP_NEWS_AUTO_SCROLL_DELAY_MS;

        @NonNull
        public final Pref pref = new Pref(name());
        @NonNull
        public final Pref spec = pref;
        public final int min = Integer.MIN_VALUE;
        public final int max = Integer.MAX_VALUE;

        public int getValue(@NonNull SharedPreferences prefs) {
            return prefs.getInt(pref.key, 0);
        }

        public int getInt(@NonNull SharedPreferences prefs) {
            return getValue(prefs);
        }

        public int get(@NonNull SharedPreferences prefs) {
            return getValue(prefs);
        }

        public int read(@NonNull SharedPreferences prefs) {
            return getValue(prefs);
        }

        public int readValue(@NonNull SharedPreferences prefs) {
            return getValue(prefs);
        }

        /** The stored number read as the index of a constant of the given enum, the first when out of range. */
        @NonNull
        public <E extends Enum<E>> E getEnum(@NonNull Class<E> type) {
            E[] constants = type.getEnumConstants();
            int index = getValue(PREFS);
            return constants[index >= 0 && index < constants.length ? index : 0];
        }

        public int clamp(int value) {
            return Math.max(min, Math.min(max, value));
        }
    }

    /** Fractions and ratios. */
    public enum FloatOption {
        TOP_NEWS_CARD_HEIGHT_RATIO;

        @NonNull
        public final Pref pref = new Pref(name());
        @NonNull
        public final Pref spec = pref;
        public final float defaultValue = 0f;
        public final float min = 0f;
        public final float max = Float.MAX_VALUE;

        public float getFloat(@NonNull SharedPreferences prefs) {
            return prefs.getFloat(pref.key, defaultValue);
        }
    }

    /** Texts: addresses, titles, lists written as text. */
    public enum StringOption {
        CLIP_UPLOAD_HOST, CRIME_URL, FREE_BROWSING_CLAIM_URL, FREE_BROWSING_STARTED_TOAST, FREE_BROWSING_STOPPED_TOAST, GOOGLE_SEARCH_URL, NOTIFICATION_DEFAULT_GROUP_ID, SEARCH_PROVIDER_URL, SHARE_MESSAGE_FOOTER,
        SOCIAL_ENABLED_LOGIN_TYPES, SOCIAL_REPUTATION_URL, SYSTEM_NOTIFICATION_SETTINGS_PROMPT_TITLE, USER_PROFILE_TABS;

        @NonNull
        public final Pref pref = new Pref(name());
        @NonNull
        public final Pref spec = pref;

        @Nullable
        public String get(@NonNull SharedPreferences prefs) {
            return prefs.getString(pref.key, getDefault());
        }

        @Nullable
        public String getValue(@NonNull SharedPreferences prefs) {
            return get(prefs);
        }

        @Nullable
        public String getString(@NonNull SharedPreferences prefs) {
            return get(prefs);
        }

        @Nullable
        public String getValue() {
            return get(PREFS);
        }

        /** The value before the server sent one: none. */
        @Nullable
        public String getDefault() {
            return null;
        }
    }

    /** The numbers, fractions and texts of a config, by the ordinals of their options. */
    public final FeedConfigValues values;
    final boolean[] flags;

    @Nullable public final Map primaryReasons;
    @Nullable public final Map secondaryReasons;
    @Nullable public final Map insiderReasons;
    @Nullable public final Map normalReasons;
    @Nullable public final List notificationFilterDefault;
    @Nullable public final List notificationFilterForYou;
    @Nullable public final List notificationFilterFollowing;
    @Nullable public final List notificationFilterBestComment;
    @Nullable public final List bestCommentFilter;
    @Nullable public final List notificationFilterTopUsers;
    @Nullable public final Map recommendReasonFlags;
    @Nullable public final List supportedPersonalInfos;
    @Nullable public final List occupations;
    @Nullable public final Map userInfoMap;
    @Nullable public final List clipBoardChannels;
    @Nullable public final List clipTagsChannels;
    @Nullable public final List clipMostViralChannels;
    @Nullable public final List clipMostViralFilters;
    @Nullable public final List clipUserChannels;
    @Nullable public final List clipReviewReasons;
    @Nullable public final List clipSecondsChannels;
    @Nullable public final Map publisherDetailTabs;
    @Nullable public final List thirdPartyPlayerOptions;
    @NonNull public final Set requestAuthActions;
    @Nullable public final List pushSettingOptions;
    @Nullable public final List pushOptions;
    /** The same list as {@link #pushSettingOptions}: the push switches the server offers. */
    @Nullable public final List<com.opera.android.notifications.NotificationData> notificationOptions;
    /** The "not interested" reasons by item type ({@link #primaryReasons}), "fallback" for any other type. */
    @Nullable public final Map<String, List<unnamed.FeedbackReason>> feedbackReasons;
    /** The report reasons by type or category ({@link #secondaryReasons}), "fallback" for any other. */
    @Nullable public final Map<String, List<unnamed.FeedbackReason>> reportReasons;
    @Nullable public final Map<String, List<unnamed.FeedbackReason>> reasonsByType;
    /** The ENABLE_SOCIAL and ENABLE_INSTA_CLIPS flags of this config, as the social backend reads them. */
    public final boolean socialEnabled;
    public final boolean clipEnabled;
    /** The same list as {@link #thirdPartyPlayerOptions}: the outside video sources, as feed entries. */
    @Nullable public final List entries;
    @Nullable public final List videoProviders;
    @Nullable public final List demoArticles;
    /** The clip upload server's address (its CLIP_UPLOAD_HOST text); null until the server names one. */
    @Nullable public final String clipUploadHost;
    /** The same list as {@link #notificationFilterTopUsers}: the server's "top_user_rank" categories, the tabs of the top users page. */
    @Nullable public final List topUsersTabs;
    /** The same set as {@link #requestAuthActions}: the scenes that need a normal (not a tourist) login. */
    @NonNull public final Set normalLoginScenes;
    /** The two sizes FeedConfigProvider hands out (SizeProvider2); -1 when the config gives none. */
    public final int width;
    public final int height;

    /**
     * Takes the flags, numbers and texts from json when it is given, else from prefs; an option
     * that neither holds keeps its default.
     */
    public FeedConfig(@Nullable JSONObject json, @Nullable SharedPreferences prefs,
                      @Nullable Map primaryReasons, @Nullable Map secondaryReasons,
                      @Nullable Map insiderReasons, @Nullable Map normalReasons,
                      @Nullable List notificationFilterDefault, @Nullable List notificationFilterForYou,
                      @Nullable List notificationFilterFollowing, @Nullable List notificationFilterBestComment,
                      @Nullable List bestCommentFilter, @Nullable List notificationFilterTopUsers,
                      @Nullable Map recommendReasonFlags, @Nullable List supportedPersonalInfos,
                      @Nullable List occupations, @Nullable Map userInfoMap,
                      @Nullable List clipBoardChannels, @Nullable List clipTagsChannels,
                      @Nullable List clipMostViralChannels, @Nullable List clipMostViralFilters,
                      @Nullable List clipUserChannels, @Nullable List clipReviewReasons,
                      @Nullable List clipSecondsChannels, @Nullable Map publisherDetailTabs,
                      @Nullable List thirdPartyPlayerOptions, @Nullable Set requestAuthActions,
                      @Nullable List pushSettingOptions, @Nullable List demoArticles) throws JSONException {
        FeedConfigFlag[] flagOptions = FeedConfigFlag.values();
        IntOption[] intOptions = IntOption.values();
        FloatOption[] floatOptions = FloatOption.values();
        StringOption[] stringOptions = StringOption.values();
        flags = new boolean[flagOptions.length];
        values = new FeedConfigValues(intOptions.length, floatOptions.length, stringOptions.length);
        for (FeedConfigFlag o : flagOptions) {
            flags[o.ordinal()] = json != null ? json.optBoolean(o.pref.key, false)
                    : prefs != null && o.isEnabled(prefs);
        }
        for (IntOption o : intOptions) {
            values.data.intValues[o.ordinal()] = json != null ? json.optInt(o.pref.key, 0)
                    : prefs != null ? o.getValue(prefs) : 0;
        }
        for (FloatOption o : floatOptions) {
            values.data.floatValues[o.ordinal()] = json != null ? (float) json.optDouble(o.pref.key, o.defaultValue)
                    : prefs != null ? o.getFloat(prefs) : o.defaultValue;
        }
        for (StringOption o : stringOptions) {
            values.data.stringValues[o.ordinal()] = json != null
                    ? (json.has(o.pref.key) && !json.isNull(o.pref.key) ? json.getString(o.pref.key) : o.getDefault())
                    : prefs != null ? o.get(prefs) : o.getDefault();
        }
        socialEnabled = flags[FeedConfigFlag.ENABLE_SOCIAL.ordinal()];
        clipEnabled = flags[FeedConfigFlag.ENABLE_INSTA_CLIPS.ordinal()];
        this.primaryReasons = primaryReasons;
        this.secondaryReasons = secondaryReasons;
        this.insiderReasons = insiderReasons;
        this.normalReasons = normalReasons;
        this.notificationFilterDefault = notificationFilterDefault;
        this.notificationFilterForYou = notificationFilterForYou;
        this.notificationFilterFollowing = notificationFilterFollowing;
        this.notificationFilterBestComment = notificationFilterBestComment;
        this.bestCommentFilter = bestCommentFilter;
        this.notificationFilterTopUsers = notificationFilterTopUsers;
        this.recommendReasonFlags = recommendReasonFlags;
        this.supportedPersonalInfos = supportedPersonalInfos;
        this.occupations = occupations;
        this.userInfoMap = userInfoMap;
        this.clipBoardChannels = clipBoardChannels;
        this.clipTagsChannels = clipTagsChannels;
        this.clipMostViralChannels = clipMostViralChannels;
        this.clipMostViralFilters = clipMostViralFilters;
        this.clipUserChannels = clipUserChannels;
        this.clipReviewReasons = clipReviewReasons;
        this.clipSecondsChannels = clipSecondsChannels;
        this.publisherDetailTabs = publisherDetailTabs;
        this.thirdPartyPlayerOptions = thirdPartyPlayerOptions;
        this.requestAuthActions = requestAuthActions != null ? requestAuthActions : Collections.emptySet();
        this.pushSettingOptions = pushSettingOptions;
        this.pushOptions = pushSettingOptions;
        this.notificationOptions = pushSettingOptions;
        this.feedbackReasons = primaryReasons;
        this.reportReasons = secondaryReasons;
        this.reasonsByType = secondaryReasons;
        this.entries = thirdPartyPlayerOptions;
        this.videoProviders = thirdPartyPlayerOptions;
        this.demoArticles = demoArticles;
        this.clipUploadHost = values.data.stringValues[StringOption.CLIP_UPLOAD_HOST.ordinal()];
        this.topUsersTabs = notificationFilterTopUsers;
        this.normalLoginScenes = this.requestAuthActions;
        this.width = json != null ? json.optInt("width", -1) : -1;
        this.height = json != null ? json.optInt("height", -1) : -1;
    }

    /**
     * The tabs of a user's profile page in the server's order (the config's "user_profile_tabs" array, e.g.
     * ["videos", "articles"], kept as its JSON text); null when the config names none.
     */
    @Nullable
    public static List<String> getTabs() {
        String value = StringOption.USER_PROFILE_TABS.get(PREFS);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            List<String> tabs = new java.util.ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                String tab = array.optString(i);
                if (!tab.isEmpty()) {
                    tabs.add(tab);
                }
            }
            return tabs;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The feed shows its cards in the big ("huge") layout: the for-you big card feature is on. */
    public static boolean isHugeFeed() {
        return FeedConfigFlag.ENABLE_FOR_YOU_BIG_CARD.isEnabled(PREFS);
    }

    /** Whether a feed page's list makes its visible video card the active (playing) one: the user's video autoplay setting. */
    public static boolean isActiveEnabled() {
        return unnamed.VideoSettings.isAutoPlayEnabled();
    }

    /** Whether carousel cards report their viewability (the server's enable_viewability_tracking flag). */
    public static boolean isViewabilityTrackingEnabled() {
        return FeedConfigFlag.ENABLE_VIEWABILITY_TRACKING.isEnabled(PREFS);
    }

    /** The news bar layout the config asks for (NewsBarStyle.value); an unknown value gives the plain bar. */
    @NonNull
    public static unnamed.NewsBarStyle getNewsBarStyle() {
        return unnamed.NewsBarStyle.fromValue(IntOption.NEWS_BAR_STYLE.getValue(PREFS));
    }

    /**
     * Reads an array of one-key objects, such as [{"a":1},{"b":2}], into a map from each key to
     * its value. Null for a missing or empty array.
     */
    @Nullable
    public static HashMap parseRecommendReasons(@Nullable JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, entry.opt(key));
            }
        }
        return map;
    }

    /** The server's watermarks, an array of one-key objects as parseRecommendReasons reads. */
    @Nullable
    public static HashMap parseWatermarks(@Nullable JSONArray array) {
        return parseRecommendReasons(array);
    }
}
