/*
 * Builds the feed-config request URL from device and install details and then picks one of two
 * paths: a forced network fetch, or a cache-first load. The JSON response is parsed into a
 * FeedConfig that is handed to a LoadCallback. load chooses the path. The first request for a
 * device key after an upgrade goes to fetchConfig, and so does a device-key change that needs a
 * refresh; otherwise the cache is read on a background executor. fetchConfig stores the server's
 * low-performance flag in preferences, parses through parseFeedConfig, and caches the raw response
 * under a query-stripped key. The static lastDeviceKey and requestedKeys outlive instances, so
 * each decision depends on earlier loads in the same process.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.NotificationData;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.SimpleAsyncTask;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedConfigLoader extends FeedRequest2 {
    /**
     * Device key seen by the previous load whose key matched the settings' device key. The next
     * such load compares against it to detect a switch.
     */
    @Nullable
    public static DeviceKey lastDeviceKey;
    /**
     * Fallback video sources, used only when the config has no clip object. Each entry holds a
     * name, inject script URL, player URL template and intercept URL, in the same order
     * parseFeedConfig reads them from JSON. Arrays.asList makes the list fixed-size.
     */
    @NonNull
    public static final List<FeedEntry> defaultSources = Arrays.asList(new FeedEntry[]{new FeedEntry("youtube",
            "https://cdn.example/instaclip/video/clip_inject_youtube_210729.js",
            "https://cdn.example/instaclip/video/youtubt_embed_210610.html?id=$ID",
            "https://static.doubleclick.net/instream/ad_status.js"),
            new FeedEntry("dailymotion", null,
            "https://www.dailymotion.com/embed/video/$ID?autoplay=1&queue-enable=0&controls=0", null),
            new FeedEntry("facebook", "https://cdn.example/instaclip/video/clip_inject_facebook_210624.js",
            "https://www.facebook.com/plugins/video.php?href=$ID", null)});
    /**
     * Default auth-action kinds. parseFeedConfig works on a copy, so this shared set is never
     * modified.
     */
    @NonNull
    public static final EnumSet<NotificationKind> defaultAuthActions = EnumSet.of(NotificationKind.COMMENT_NEWS, NotificationKind.COMMENT_CLIP, NotificationKind.COMMENT_SQUAD);
    /**
     * Device keys already handled by load in this process. add returns true only for a new key,
     * which allows the post-upgrade network fetch once per key.
     */
    @NonNull
    public static final HashSet requestedKeys = new HashSet<>();
    @NonNull
    public final RecommendationServices.ServiceClient requestBuilder;
    /**
     * Optional. When it is null, load skips the cache read and fetchConfig skips storing the
     * response.
     */
    @Nullable
    public final com.opera.android.http.HttpCache httpClient;
    @NonNull
    public final FeedbackTracker configStore;
    /**
     * When true, parsed configs never replace the experiments held by configStore.
     */
    public final boolean preferLocal;

    public FeedConfigLoader(@NonNull RecommendationServices.ServiceClient requestBuilder, @NonNull CachedRequest request, @Nullable com.opera.android.http.HttpCache httpClient, @NonNull FeedbackTracker configStore, boolean preferLocal) {
        super(request, null);
        this.requestBuilder = requestBuilder;
        this.httpClient = httpClient;
        this.configStore = configStore;
        this.preferLocal = preferLocal;
    }

    /**
     * Parses each element as a JSON object with itemParser and keeps the order. Returns null, not
     * an empty list, for a null or empty array. A JSONException from a non-object element or from
     * the parser propagates, so parseFeedConfig returns null for the whole config.
     */
    @Nullable
    public static ArrayList parseList(@Nullable JSONArray jSONArray, @NonNull JsonParser3 itemParser) throws JSONException {
        ArrayList result = null;
        if (jSONArray != null && jSONArray.length() > 0) {
            ArrayList list = new ArrayList(jSONArray.length());
            for (int i = 0; i < jSONArray.length(); i++) {
                list.add(itemParser.parse(jSONArray.getJSONObject(i)));
            }
            result = list;
        }
        return result;
    }

    /**
     * Returns occupation names only when fields contains a ProfileField keyed "company" and the
     * array is non-empty; otherwise it returns null. Names containing a newline are dropped, so
     * ["Acme", "A\nB"] gives ["Acme"]. A JSONException while reading makes the result null.
     */
    @Nullable
    public static ArrayList filterCompanyNames(@Nullable JSONArray jSONArray, @Nullable ArrayList fields) {
        if (fields == null) {
            return null;
        }
        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            ProfileField field = (ProfileField)iterator.next();
            ProfileField.GENDER.getClass();
            // A company field paired with a null or empty array only moves on to the next field,
            // so the method ends by returning null.
            if (!"company".equals(field.key) || jSONArray == null || jSONArray.length() == 0) continue;
            ArrayList names = new ArrayList(jSONArray.length());
            try {
                for (int i = 0; i < jSONArray.length(); ++i) {
                    String name = jSONArray.getString(i);
                    if (name.contains("\n")) continue;
                    names.add(name);
                }
                return names;
            }
            catch (JSONException jSONException) {
                return null;
            }
        }
        return null;
    }

    /**
     * Requests url with the cache bypassed and reports through callback. onLoaded receives the
     * parsed config; onFailure is called when the request fails or parsing returns null. cachedUrl
     * is used only as the key for storing a successful raw response.
     */
    public final void fetchConfig(@NonNull String url, @NonNull String cachedUrl, @NonNull LoadCallback callback) {
        JsonRequest feedRequest = new JsonRequest(url);
        feedRequest.ignoreCache = true;
        BaseResponseHandler responseHandler = new BaseResponseHandler() {

            @Override
            public final void onResponse(@NonNull HttpResponse httpResponse, @NonNull JSONObject jSONObject) {
                Object object = null;
                Boolean bl = null;
                // A missing or non-boolean identified_as_low_perf_device leaves object null, so
                // null is what gets passed to put.
                if (jSONObject.has("identified_as_low_perf_device")) {
                    try {
                        boolean lowPerf = jSONObject.getBoolean("identified_as_low_perf_device");
                        object = Boolean.valueOf(lowPerf);
                    }
                    catch (JSONException jSONException) {
                        object = bl;
                    }
                }
                DeviceInfo.carrierInfo.getClass();
                PrefFile.MmkvPreferences appPreferences = App.prefsFor(PrefFile.SYSTEM_UTILS);
                PrefFile.MmkvPreferences.MmkvEditor preferencesEditor = appPreferences.new MmkvEditor();
                if (object == null) {
                    preferencesEditor.put("sysutil.low_perf_server_config", bl);
                } else {
                    preferencesEditor.put("sysutil.low_perf_server_config", (Boolean)object);
                }
                // Marks that a server response arrived, whether or not it carried the flag. It is
                // written before parsing, so it is set even if parseFeedConfig later fails.
                preferencesEditor.putBoolean("sysutil.ever_recv_low_perf_server_config", true);
                preferencesEditor.apply(true);
                // Passing false lets the parsed experiments be stored unless preferLocal is set.
                FeedConfig feedConfig = FeedConfigLoader.this.parseFeedConfig(jSONObject, false);
                if (feedConfig != null) {
                    // The callback runs before caching, and only a response that parsed
                    // successfully reaches the cache.
                    callback.onLoaded(feedConfig);
                    com.opera.android.http.HttpCache httpCache = FeedConfigLoader.this.httpClient;
                    if (httpCache != null) {
                        httpCache.cacheResponse(cachedUrl, httpResponse);
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public final void onFailure(@NonNull String s, boolean bl) {
                callback.onFailure();
            }
        };
        this.requestBuilder.send(feedRequest, responseHandler);
    }

    /**
     * Builds a FeedConfig from every known section; most sections that are absent or empty become
     * null. Any JSONException, for example an array element that is not an object, makes the whole
     * result null. When bl is true, stored experiments stay unchanged except on a first run with
     * version_code 0. preferLocal blocks the experiment update entirely.
     */
    @Nullable
    public final FeedConfig parseFeedConfig(@NonNull JSONObject jSONObject, boolean bl) {
        try {
            JSONObject feedbackReasonJson = jSONObject.optJSONObject("feedback_reason_v2");
            Pair pair = feedbackReasonJson != null ? FeedbackReasonParser.parseReasons(feedbackReasonJson) : null;
            JSONObject voteUpJson = jSONObject.optJSONObject("vote_up_reason");
            ReasonMap voteUpReasons = voteUpJson != null ? ReasonCodec.parseReason(voteUpJson) : null;
            JSONObject voteDownJson = jSONObject.optJSONObject("vote_down_reason");
            ReasonMap voteDownReasons = voteDownJson != null ? ReasonCodec.parseReason(voteDownJson) : null;
            HashMap watermarks = FeedConfig.parseWatermarks(jSONObject.optJSONArray("watermarks"));
            JSONArray manifestArray = jSONObject.optJSONArray("user_manifest");
            ArrayList manifest;
            // user_manifest strings become ProfileFields. The company list below survives only if
            // this manifest includes the company field.
            if (manifestArray != null && manifestArray.length() > 0) {
                ArrayList keys = new ArrayList(manifestArray.length());
                for (int i = 0; i < manifestArray.length(); ++i) {
                    keys.add(manifestArray.getString(i));
                }
                manifest = ProfileField.fromKeys(keys);
            } else {
                manifest = null;
            }
            ArrayList occupations = FeedConfigLoader.filterCompanyNames(jSONObject.optJSONArray("occupation_list"), manifest);
            HashMap manifestProfile = UserProfileParser.parse(jSONObject.optJSONObject("user_manifest_profile"));
            JsonParser3 socialParser = MessageFilter.converter;
            ArrayList socialDefaultFilters = FeedConfigLoader.parseList(jSONObject.optJSONArray("social_message_default_filters"), socialParser);
            ArrayList socialFilters = FeedConfigLoader.parseList(jSONObject.optJSONArray("social_message_filters"), socialParser);
            ArrayList socialFollowingFilters = FeedConfigLoader.parseList(jSONObject.optJSONArray("social_message_following_filters"), socialParser);
            JsonParser3 channelParser = ChannelInfo.parser;
            ArrayList bestCommentsSort = FeedConfigLoader.parseList(jSONObject.optJSONArray("best_comments_sort"), channelParser);
            JsonParser3 commentParser = MessageFilter.converter;
            ArrayList bestCommentsFilter = FeedConfigLoader.parseList(jSONObject.optJSONArray("best_comments_filter"), commentParser);
            ArrayList topUserRank = FeedConfigLoader.parseList(jSONObject.optJSONArray("top_user_rank"), commentParser);
            // Every clip-derived list below is null when clip is absent. Each k/v array produces
            // MessageFilters, and a missing k or v becomes an empty string through optString.
            JSONObject clip = jSONObject.optJSONObject("clip");
            ArrayList boardChannels;
            if (clip == null) {
                boardChannels = null;
            } else {
                JSONArray items = clip.optJSONArray("board_channels");
                if (items != null && items.length() > 0) {
                    boardChannels = new ArrayList(items.length());
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        String key = item.optString("k");
                        String value = item.optString("v");
                        boardChannels.add(new MessageFilter(key, value));
                    }
                } else {
                    boardChannels = null;
                }
            }
            ArrayList tagChannels;
            if (clip == null) {
                tagChannels = null;
            } else {
                JSONArray items = clip.optJSONArray("tag_channels");
                if (items != null && items.length() > 0) {
                    tagChannels = new ArrayList(items.length());
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        String key = item.optString("k");
                        String value = item.optString("v");
                        tagChannels.add(new MessageFilter(key, value));
                    }
                } else {
                    tagChannels = null;
                }
            }
            ArrayList viralFilters;
            if (clip == null) {
                viralFilters = null;
            } else {
                JSONArray items = clip.optJSONArray("most_viral_filters");
                if (items != null && items.length() > 0) {
                    viralFilters = new ArrayList(items.length());
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        String key = item.optString("k");
                        String value = item.optString("v");
                        viralFilters.add(new MessageFilter(key, value));
                    }
                } else {
                    viralFilters = null;
                }
            }
            ArrayList viralChannels = clip == null ? null : FeedConfigLoader.parseList(clip.optJSONArray("most_viral_channels"), channelParser);
            ArrayList clipTopUserRank;
            if (clip == null) {
                clipTopUserRank = null;
            } else {
                JSONArray items = clip.optJSONArray("top_user_rank");
                if (items != null && items.length() > 0) {
                    clipTopUserRank = new ArrayList(items.length());
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        String key = item.optString("k");
                        String value = item.optString("v");
                        clipTopUserRank.add(new MessageFilter(key, value));
                    }
                } else {
                    clipTopUserRank = null;
                }
            }
            ArrayList secondChannels;
            if (clip == null) {
                secondChannels = null;
            } else {
                JSONArray items = clip.optJSONArray("second_channels");
                if (items != null && items.length() > 0) {
                    secondChannels = new ArrayList(items.length());
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        String key = item.optString("k");
                        String value = item.optString("v");
                        secondChannels.add(new MessageFilter(key, value));
                    }
                } else {
                    secondChannels = null;
                }
            }
            ArrayList reviewOptions;
            JSONArray reviewArray;
            // Unlike the other lists, an empty review_options array yields an empty list rather
            // than null. optJSONObject hands null to ReviewReason.parse for an element that is not
            // an object.
            if (clip != null && (reviewArray = clip.optJSONArray("review_options")) != null) {
                int length = reviewArray.length();
                reviewOptions = new ArrayList(length);
                for (int i = 0; i < length; ++i) {
                    reviewOptions.add(ReviewReason.parse(reviewArray.optJSONObject(i)));
                }
            } else {
                reviewOptions = null;
            }
            List sources;
            // If clip is present but has no third_party_sources_supported, sources is an empty
            // list, not defaultSources. The defaults apply only when clip itself is missing.
            if (clip != null) {
                ArrayList supportedSources = new ArrayList();
                JSONArray sourceArray = clip.optJSONArray("third_party_sources_supported");
                if (sourceArray != null) {
                    for (int i = 0; i < sourceArray.length(); ++i) {
                        JSONObject source = sourceArray.getJSONObject(i);
                        String name = source.optString("name");
                        String injectUrl = source.optString("inject_url");
                        String playerUrlTemplate = source.optString("player_url_template");
                        // A missing intercept_url falls back to null, while the other three fields
                        // fall back to an empty string.
                        String interceptUrl = source.optString("intercept_url", null);
                        supportedSources.add(new FeedEntry(name, injectUrl, playerUrlTemplate, interceptUrl));
                    }
                }
                sources = supportedSources;
            } else {
                sources = defaultSources;
            }
            HashMap publisherTabs = PublisherTabParser.parse(jSONObject.optJSONObject("publisher_detail_tab"));
            // Starts from a copy of the defaults. A present request_auth_actions array replaces
            // them entirely and drops values that map to UNKNOWN, so an empty array yields an
            // empty set.
            EnumSet enumSet = EnumSet.copyOf(defaultAuthActions);
            JSONArray authArray;
            if (clip != null && (authArray = clip.optJSONArray("request_auth_actions")) != null) {
                enumSet.clear();
                for (int i = 0; i < authArray.length(); ++i) {
                    NotificationKind kind = NotificationKind.fromValue(authArray.optString(i));
                    if (kind == NotificationKind.UNKNOWN) continue;
                    enumSet.add(kind);
                }
            }
            ArrayList pushOptions = FeedConfigLoader.parseList(jSONObject.optJSONArray("push_setting_options"), NotificationData.cache);
            ArrayList demoArticles = FeedConfigLoader.parseList(jSONObject.optJSONArray("demo_articles"), NewsItem.PARSER);
            SettingsManager settingsManager = AppSettings.get();
            // n is 1 only on a first run whose stored version_code is 0. In that case experiments
            // are stored even when bl is true.
            int n = settingsManager.isFirstRun() && settingsManager.getInt("version_code") == 0 ? 1 : 0;
            if (!this.preferLocal && (!bl || n != 0)) {
                Map experiments = BetTipsPresenterFactory.parseExperiments(jSONObject);
                this.configStore.setExperiments(experiments);
            }
            // feedback_reason_v2 yields a pair whose first map becomes the primary reasons and
            // whose second becomes the secondary reasons. Both are null when that section is
            // missing.
            Map reasons = pair != null ? (Map)pair.first : null;
            Map secondaryReasons = pair != null ? (Map)pair.second : null;
            return new FeedConfig(jSONObject, null, reasons, secondaryReasons, voteUpReasons, voteDownReasons, socialDefaultFilters, socialFilters, socialFollowingFilters, bestCommentsSort, bestCommentsFilter, topUserRank, watermarks, manifest, occupations, manifestProfile, boardChannels, tagChannels, viralChannels, viralFilters, clipTopUserRank, reviewOptions, secondChannels, publisherTabs, sources, enumSet, pushOptions, demoArticles);
        } catch (JSONException jSONException) {
            return null;
        }
    }

    /**
     * Builds the config URL and takes one of three paths, each ending in loadCallback. It fetches
     * from the network for a new device key after an upgrade, or when the settings' device key has
     * just changed and a refresh is needed. Otherwise it does a cache-first load.
     */
    public final void load(@NonNull LoadCallback loadCallback) {
        Uri.Builder builder = super.buildUrl();
        Uri.Builder configBuilder = builder.appendEncodedPath("v1/config/feed").appendQueryParameter("upgraded_from_ver", AppSettings.get().getString("upgraded_from_version_name"));
        String branding = PreinstallInfo.getBranding();
        // getMemoryClass is in megabytes, and multiplying by 1048576 then dividing by 1024 twice
        // gives the same number back: 256 stays 256. getTotalMemory is divided by 1024 twice.
        configBuilder.appendQueryParameter("brand", branding == null ? "" : branding).appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("manufacturer", Build.MANUFACTURER)
                .appendQueryParameter("cpu_cnt", String.valueOf(Runtime.getRuntime().availableProcessors()))
                .appendQueryParameter("memory", String.valueOf(App.activityManager().getMemoryClass() * 1048576L / 1024L / 1024L))
                .appendQueryParameter("total_mem", String.valueOf(DeviceInfo.getTotalMemory() / 1024L / 1024L))
                .appendQueryParameter("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        String url = builder.build().toString();
        // The cache key drops ac, low_perf, total_mem and fbt_token, so URLs that differ only in
        // those share one cache entry. url itself keeps them for the network request.
        String cacheKey = NewsUrlUtils.removeQueryParams(url, Arrays.asList(new String[]{"ac", "low_perf", "total_mem", "fbt_token"}), true);
        DeviceKey deviceKey = DeviceKeyHolder.instance.current;
        // add is true only the first time this process sees the key. A later load with the same
        // key skips this branch, even after an upgrade.
        if (requestedKeys.add(deviceKey)) {
            SettingsManager settingsManager = AppSettings.get();
            // Forces a fetch only after an upgrade or a rise in version_code, and never on a first
            // run.
            if (!settingsManager.isFirstRun() && (settingsManager.isUpgrade() || settingsManager.getInt("version_code") > settingsManager.previousVersionCode)) {
                this.fetchConfig(url, cacheKey, loadCallback);
                return;
            }
        }
        // lastDeviceKey is updated before the comparison, so each key change is detected by only
        // one load.
        if (deviceKey.equals(AppSettings.get().getDeviceKey())) {
            DeviceKey previousKey = lastDeviceKey;
            lastDeviceKey = deviceKey;
            // No fetch happens on the first matching load, because previousKey is still null then.
            if (previousKey != null && !deviceKey.equals(previousKey) && (ConfigRefresh.isRequired() || ConfigRefresh.forced)) {
                this.fetchConfig(url, cacheKey, loadCallback);
                return;
            }
        }
        com.opera.android.http.HttpCache cache = this.httpClient;
        IndexedCallback bindArgs = new IndexedCallback(2, this, loadCallback);
        ActionRunnable5 cachedRequest = new ActionRunnable5(this, url, cacheKey, loadCallback);
        ExecutorService executor = App.backgroundExecutor;
        Handler mainHandler = ThreadUtils.mainHandler;
        // Without a cache, the request runnable runs directly on the main thread. With a cache,
        // the cache is read on the background executor, and the same runnable is also passed to
        // execute.
        if (cache == null) {
            ThreadUtils.runOnMainThread(cachedRequest);
        } else {
            SimpleAsyncTask.execute(executor, new CacheLoader(cache, cacheKey, bindArgs), new CacheHitHandler(bindArgs, cachedRequest), cachedRequest);
        }
    }

    @Override
    @NonNull
    public final Uri.Builder buildUrl() {
        throw null;
    }

    /**
     * Receives the outcome of load or fetchConfig: onLoaded with a parsed config, or onFailure
     * with no detail.
     */
    public static interface LoadCallback {
        public void onLoaded(@NonNull FeedConfig config);

        public void onFailure();
    }
}
