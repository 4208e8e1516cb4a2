/*
 * Fetches the news category manifest and turns it into channel configs, city records, league
 * publishers, authorized domains and experiment settings. fetchManifest builds the request URL and
 * a cache key, then takes one of three paths: a forced network request on the first call after an
 * upgrade, a main-thread fetch task when there is no cache, or a background cache read.
 * parseManifest converts a manifest JSON object with the help of buildChannels and
 * parsePublishers. It delivers the results through ManifestCallback after marking the categories
 * data ready. The static manifestFetched flag is shared by all instances, so the upgrade path runs
 * at most once per process.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.SimpleAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryManifestLoader extends FeedRequest2 {
    /**
     * Set by the first fetchManifest call, whichever path it takes, so later calls skip the
     * upgrade check.
     */
    public static boolean manifestFetched;
    public final boolean skipSettingsSync;
    @NonNull
    public final FeedbackTracker store;
    @Nullable
    public final com.opera.android.http.HttpCache httpClient;
    @NonNull
    public final RecommendationServices.ServiceClient requestFactory;

    public interface ManifestCallback {
        void onResult(@Nullable ArrayList channels, @Nullable String currentCityId, @Nullable ArrayList leagues, @Nullable ArrayList cricketLeagues, @Nullable HashSet authorizedDomains);
    }

    public CategoryManifestLoader(@NonNull RecommendationServices.ServiceClient requestFactory, @NonNull CachedRequest asyncRequestManager, @Nullable com.opera.android.http.HttpCache httpClient, @NonNull FeedbackTracker store, boolean skipSettingsSync) {
        super(asyncRequestManager, null);
        this.requestFactory = requestFactory;
        this.httpClient = httpClient;
        this.store = store;
        this.skipSettingsSync = skipSettingsSync;
    }

    @Override
    @NonNull
    public final Uri.Builder buildUrl() {
        throw null;
    }

    public final void fetchManifest(@NonNull ManifestCallback callback) {
        Uri.Builder builder = super.buildUrl();
        builder.appendEncodedPath("v1/category/manifestv2");
        String dpMeta = AppSettings.getInstance().getString("fbdp_meta");
        if (!TextUtils.isEmpty(dpMeta)) {
            builder.appendQueryParameter("dp_meta", dpMeta);
        }
        String uri = builder.build().toString();
        // The key drops the ac, low_perf and fbt_token parameters, so URLs that differ only in
        // those share one cache entry.
        String cacheKey = NewsUrlUtils.removeQueryParams(uri, Arrays.asList(new String[]{"ac", "low_perf", "fbt_token"}), true);
        if (!manifestFetched) {
            manifestFetched = true;
            SettingsManager settings = AppSettings.getInstance();
            // isUpgrade or a stored version_code greater than the running versionCode takes this
            // branch; a fresh install never does.
            if (!settings.isFreshInstall() && (settings.isUpgrade() || settings.getInt("version_code") > settings.versionCode)) {
                JsonRequest request = new JsonRequest(uri);
                // The request is flagged ignoreCache, and its response goes to
                // ChannelRequestCallback together with the same cache key.
                request.ignoreCache = true;
                ChannelRequestCallback responseHandler = new ChannelRequestCallback(this, callback, cacheKey);
                this.requestFactory.send(request, responseHandler);
                return;
            }
        }
        NewsFeedCallbacks2 newsFeedCallbacks2 = new NewsFeedCallbacks2(this, callback);
        ManifestFetchTask fetchTask = new ManifestFetchTask(this, uri, cacheKey, callback);
        ExecutorService executorService = App.backgroundExecutor;
        com.opera.android.http.HttpCache cache = this.httpClient;
        // Without an HttpCache there is nothing to read first, so fetchTask is handed to
        // ThreadUtils.runOnMainThread.
        if (cache == null) {
            ThreadUtils.runOnMainThread(fetchTask);
        } else {
            // Otherwise CacheReadTask reads cacheKey from the cache on App.backgroundExecutor, and
            // its result goes to CacheResultHandler, which also holds fetchTask and the
            // NewsFeedCallbacks2 wrapping the callback.
            SimpleAsyncTask.execute(executorService, new CacheReadTask(cache, cacheKey, newsFeedCallbacks2), new CacheResultHandler(newsFeedCallbacks2, fetchTask), fetchTask);
        }
    }

    @Nullable
    public static ArrayList parsePublishers(@Nullable JSONArray array) {
        if (array == null) {
            return null;
        }
        int length = array.length();
        if (length <= 0) {
            return null;
        }
        ArrayList list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            try {
                list.add(PublisherInfo.fromJson(array.getJSONObject(i)));
            } catch (JSONException e) {
                return null;
            }
        }
        return list;
    }

    /**
     * Maps each ChannelInfo to a FeedConfig2 in input order, replacing a null thumbnail or page
     * URL with an empty string; with skipCurrentCity set, an entry whose id is cur_city_id is left
     * out.
     */
    public static ArrayList buildChannels(@NonNull ArrayList channelInfos, boolean skipCurrentCity) {
        ArrayList channels = new ArrayList<>();
        for (ChannelInfo info : (ArrayList<ChannelInfo>) channelInfos) {
            if (skipCurrentCity && "cur_city_id".equals(info.id)) {
                continue;
            }
            String thumbnailUrl = info.thumbnail == null ? "" : info.thumbnail;
            String landingUrl = info.pageUrl == null ? "" : info.pageUrl;
            channels.add(new FeedConfig2(info.id, info.name, thumbnailUrl, landingUrl, info.subscribed, false, info.badgeActiveIntervalHour, info.fgIconSelected, info.fgIconUnselected, info.disableH5PullRefresh));
        }
        return channels;
    }

    /**
     * Throws JSONException when version or categories is missing, before the callback runs; the
     * other top-level keys are read with opt methods and may be absent.
     */
    public final void parseManifest(boolean fromCache, @NonNull JSONObject manifest, @NonNull ManifestCallback callback) throws JSONException {
        manifest.getString("version");
        CategoryGroup categories = CategoryGroup.parse(manifest.getJSONArray("categories"));
        JSONArray hotCategoriesArray = manifest.optJSONArray("hotCategories");
        CategoryGroup hotCategories = hotCategoriesArray == null ? null : CategoryGroup.parse(hotCategoriesArray);
        JSONArray cityList = manifest.optJSONArray("city_list");
        if (cityList != null) {
            // The edition's cities, which the city search lists and subscribed cities resolve through.
            NewsFeedStore cities = new NewsFeedStore(App.appContext);
            for (CityInfo city : CityParser.parse(cityList, 4)) {
                cities.saveCity(config.endpoint.languageRegion, city);
            }
        }
        // null when the manifest has no cur_city_id key.
        String currentCityId = manifest.optString("cur_city_id", null);
        ArrayList channels = buildChannels((ArrayList) categories.categories, false);
        // Hot categories are appended after the regular ones, minus any cur_city_id entry.
        if (hotCategories != null) {
            channels.addAll(buildChannels((ArrayList) hotCategories.categories, true));
        }
        ArrayList leagues = parsePublishers(manifest.optJSONArray("leagues"));
        ArrayList cricketLeagues = parsePublishers(manifest.optJSONArray("cricket_leagues"));
        JSONArray domainsArray = manifest.optJSONArray("h5_authorized_domains");
        HashSet authorizedDomains = null;
        if (domainsArray != null) {
            authorizedDomains = new HashSet<>();
            // If reading an element throws, the loop stops and the domains read so far are kept.
            try {
                for (int i = 0; i < domainsArray.length(); i++) {
                    authorizedDomains.add(domainsArray.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        SettingsManager settings = AppSettings.getInstance();
        // firstRun needs both a fresh install and a stored version_code of 0.
        boolean firstRun = settings.isFreshInstall() && settings.getInt("version_code") == 0;
        // The manifest's experiments apply to network results, and to cached results on first run
        // only, unless skipSettingsSync is set (as FeedConfigLoader stores the config's).
        if (!this.skipSettingsSync && (!fromCache || firstRun)) {
            Map settingsMap = BetTipsPresenterFactory.parseExperiments(manifest);
            this.store.setExperiments(settingsMap);
        }
        // Readiness is marked before onResult runs, so waiters are released even if the callback
        // throws.
        DataReadyWaiter.markReady(DataReadyWaiter.DataType.NEWS_FEED_CATEGORIES);
        callback.onResult(channels, currentCityId, leagues, cricketLeagues, authorizedDomains);
    }
}
