/*
 * Builds the base query URI for a news feed request from a cached request config and an optional
 * category. buildUrl first stores the current network type name in analyticsId. It then appends
 * the product, feature, device and language parameters, the category id, and then parameters that
 * depend on the subclass. The subclass is checked with instanceof inside buildUrl, sendsUid and
 * isPersonalized, so subclasses change the URL only through their type. mergePoliticalPrefs is a
 * separate static helper that adds the stored political like and dislike sets to a JSON options
 * string.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.SettingsManager;

import java.net.URL;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedRequest2 {

    /**
     * These preference keys are also the JSON field names that mergePoliticalPrefs writes.
     */
    private static final String POLITICAL_LIKE_KEY = "political_like";
    private static final String POLITICAL_DISLIKE_KEY = "political_dislike";

    @NonNull
    public final CachedRequest config;
    @Nullable
    public final ContentRef category;
    @Nullable
    public String analyticsId;

    public FeedRequest2(@NonNull CachedRequest config, @Nullable ContentRef category) {
        this.config = config;
        this.category = category;
    }

    /**
     * Reads both string sets from the general preference file. Null or empty input starts a fresh
     * JSON object; otherwise the input is parsed, and each non-empty set is written as an array
     * under its key, replacing any value already there. For example, null input with likes {"a"}
     * and no dislikes returns {"political_like":["a"]}. Input that is not valid JSON throws
     * JSONException, which is swallowed, so the input string is returned unchanged.
     */
    @Nullable
    public static String mergePoliticalPrefs(@Nullable String additionalOptions) {
        boolean modified = false;
        Set<String> likes = App.cookieManager(PrefFile.GENERAL).getStringSet(POLITICAL_LIKE_KEY, null);
        Set<String> dislikes =
                App.cookieManager(PrefFile.GENERAL).getStringSet(POLITICAL_DISLIKE_KEY, null);
        try {
            JSONObject json = TextUtils.isEmpty(additionalOptions)
                    ? new JSONObject() : new JSONObject(additionalOptions);
            if (!CollectionUtils2.isNullOrEmpty(likes)) {
                modified = true;
                JSONArray array = new JSONArray();
                for (String like: likes) {
                    array.put(like);
                }
                json.put(POLITICAL_LIKE_KEY, array);
            }
            if (!CollectionUtils2.isNullOrEmpty(dislikes)) {
                modified = true;
                JSONArray array = new JSONArray();
                for (String dislike: dislikes) {
                    array.put(dislike);
                }
                json.put(POLITICAL_DISLIKE_KEY, array);
            }
            // Only re-serializes when a set was written, so input with no stored preferences comes
            // back unchanged and is not rewritten as "{}".
            if (modified) {
                additionalOptions = json.toString();
            }
        } catch (JSONException ignored) {
        }
        return additionalOptions;
    }

    /**
     * Returns whether the uid query parameter is sent.
     */
    public boolean sendsUid() {
        // Only SimpleFeedRequest instances leave uid out; buildUrl checks this before appending
        // it.
        return !(this instanceof SimpleFeedRequest);
    }

    @NonNull
    public static NewsFeedBackend getNewsFeed() {
        return App.appState().getNewsFeedBackend();
    }

    public void appendCategory(@NonNull Uri.Builder builder) {
        if (category != null) {
            FeedConfig2 feedConfig = category.feedConfig;
            String id;
            // The special id "cur_city_id" is replaced by the backend's current city id rather
            // than sent as-is.
            if ("cur_city_id".equals(feedConfig.id)) {
                NewsFeedBackend newsFeed = getNewsFeed();
                id = newsFeed.getCurrentCityId();
            } else {
                // Hidden or synthetic categories still send category_id, but with an empty value
                // instead of their own id.
                id = feedConfig.hidden || feedConfig.isSynthetic() ? "" : feedConfig.id;
            }
            builder.appendQueryParameter("category_id", id);
        }
    }

    /**
     * Returns a builder rather than a built Uri, so callers can append further parameters. Calling
     * it has the side effect of updating analyticsId.
     */
    @NonNull
    public Uri.Builder buildUrl() {
        analyticsId = NetworkTypeNames.getNetworkTypeName();
        URL url = config.endpoint.newsFeedUrl;
        // Only the scheme, authority and path are taken from the endpoint URL; every query
        // parameter comes from the appends below.
        Uri.Builder builder = new Uri.Builder()
                .scheme(url.getProtocol())
                .encodedAuthority(url.getAuthority())
                .encodedPath(url.getPath())
                .appendQueryParameter("product",
                        SettingsManager.getProductName(config.endpoint.languageRegion))
                .appendQueryParameter("features",
                        String.valueOf(config.features))
                .appendQueryParameter("ac", analyticsId)
                .appendQueryParameter("low_perf",
                        String.valueOf(DeviceInfo.isLowPerfDevice()));
        SettingsManager settings = AppSettings.getSettings();
        // The stored int is used as an ordinal into PictureLessMode, and the lowercased enum name
        // is sent. A stored value outside the enum's range would throw
        // ArrayIndexOutOfBoundsException.
        builder.appendQueryParameter("picture_less",
                SettingsManager.PictureLessMode.values()[settings.getInt("picture_less_mode")]
                        .name().toLowerCase());

        builder.appendQueryParameter("lang", LocaleUtils.toLanguageTag(Locale.getDefault()));
        appendCategory(builder);
        // Coordinates are sent only for CategoryManifestLoader requests, and only when a rounded
        // location is available.
        if (this instanceof CategoryManifestLoader) {
            Location loc = LocationHelper2.instance.getRoundedLocation();
            if (loc != null) {
                builder.appendQueryParameter("lng", String.valueOf(loc.getLongitude()))
                        .appendQueryParameter("lat", String.valueOf(loc.getLatitude()));
            }
        }
        if (sendsUid()) {
            builder.appendQueryParameter("uid", config.userId);
        }
        if (DebugFlags.isEnabled() || DebugFlags.enabled) {
            builder.appendQueryParameter("debug", "true");
        }
        String gender = App.cookieManager(PrefFile.GENERAL).getString("select_gender_key", null);
        if (gender != null) {
            builder.appendQueryParameter("gender", gender);
        }
        NewsUrlUtils.appendQueryIfNotEmpty(builder, "fbt_token", config.endpoint.fbtToken);
        CityInfo city = getNewsFeed().getDefaultCity();
        // City fields are sent only for personalized requests that have a default city. A
        // locationSource of 0 leaves out city_type; any other value is mapped through
        // FootballNavigationHelper.toRatingIndex.
        if (isPersonalized() && city != null) {
            NewsUrlUtils.appendQueryIfNotEmpty(builder, "ip_city", city.id);
            NewsUrlUtils.appendQueryIfNotEmpty(builder, "zip_code", city.zipCode);
            int type = city.locationSource;
            if (type != 0) {
                NewsUrlUtils.appendQueryIfNotEmpty(builder,
                        "city_type", "" + FootballNavigationHelper.toRatingIndex(type));
            }
        }
        return builder;
    }

    /**
     * True only for MediaManifestArticlesRequest instances; this controls the city parameters in
     * buildUrl.
     */
    public boolean isPersonalized() {
        return this instanceof MediaManifestArticlesRequest;
    }
}
