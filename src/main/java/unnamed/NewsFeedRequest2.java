/*
 * Abstract feed request that builds the news API URL and turns the response into feed items. A
 * negative offset means a refresh and a non-negative one means a load-more page. That choice goes
 * to the superclass as a flag, picks the query parameters, and picks which impression event
 * follows parsing. appendQueryParams adds the superclass parameters first, then the path from
 * appendNewsPath, then the action parameters. appendNewsPath also updates the backend's shared
 * lastRefreshTime and its stored copy, so the first call on a new day has a side effect.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class NewsFeedRequest2 extends FeedRequest {
    public final int offset;
    public final boolean videoHostVerified;
    public final boolean rtUpdate;

    /**
     * The short form sets rtUpdate and videoHostVerified to false.
     */
    public NewsFeedRequest2(@NonNull ResultCallback resultCallback, @NonNull ContentRef contentRef, int n, @NonNull CachedRequest cachedRequest, @NonNull FeedbackTracker feedbackTracker, boolean bl) {
        this(resultCallback, contentRef, n, cachedRequest, feedbackTracker, bl, false, false);
    }

    public NewsFeedRequest2(@NonNull ResultCallback resultCallback, @NonNull ContentRef contentRef, int n, @NonNull CachedRequest cachedRequest, @NonNull FeedbackTracker feedbackTracker, boolean bl, boolean rtUpdate, boolean videoHostVerified) {
        // The superclass receives n < 0 as its refresh flag, so it and this class agree on which
        // requests are refreshes.
        super(feedbackTracker, contentRef, resultCallback, cachedRequest, n < 0, bl);
        this.offset = n;
        this.rtUpdate = rtUpdate;
        this.videoHostVerified = videoHostVerified;
    }

    public final boolean isCacheable() {
        return true;
    }

    @Override
    public void appendQueryParams(@NonNull Uri.Builder builder) {
        super.appendQueryParams(builder);
        this.appendNewsPath(builder);
        int n = this.offset;
        // For example, offset -1 sends action=refresh with ft_click, while offset 20 sends
        // action=load_more&load_more_count=20, plus rt_update=true if rtUpdate is set.
        if (n < 0) {
            builder.appendQueryParameter("action", "refresh");
            builder.appendQueryParameter("ft_click", String.valueOf(this.config2.mainFtArticlesClicked));
        } else {
            builder.appendQueryParameter("action", "load_more");
            builder.appendQueryParameter("load_more_count", Integer.toString(n));
            if (this.rtUpdate) {
                builder.appendQueryParameter("rt_update", "true");
            }
        }
        String verifiedValue = this.videoHostVerified ? "0" : "1";
        builder.appendQueryParameter("video_host_verified", verifiedValue);
    }

    @Override
    @NonNull
    public List<?> parseResponse(@NonNull JsonParser response, @NonNull String etag) throws JSONException {
        ResponseEntry[] entries = response.entries;
        String trackingId = response.trackingId;
        String requestId = response.requestId;
        // Items are parsed with the response's request and tracking ids, and then the tracker
        // records them and the response's experiments.
        ArrayList list = this.headerBuilder.parseItems(entries, requestId, null, trackingId);
        FeedbackTracker feedbackTracker = this.config2;
        feedbackTracker.trackFeedItems(list);
        feedbackTracker.setExperiments(response.experiments);
        // A refresh enqueues event 11 and a load-more enqueues event 12, and both carry the
        // request id and the etag.
        if (this.offset < 0) {
            feedbackTracker.enqueueImpression(new FeedbackTracker.AccessEventRequest(11, requestId, etag), false);
        } else {
            feedbackTracker.enqueueImpression(new FeedbackTracker.AccessEventResult(12, requestId, etag), false);
        }
        return list;
    }

    public void appendNewsPath(@NonNull Uri.Builder builder) {
        NewsFeedBackend newsFeedBackend = FeedRequest2.getNewsFeed();
        FeedConfig2 discoverItem = this.category.config;

        boolean discoverMain = discoverItem instanceof FeedConfig2.Main;
        String configId = discoverItem.id;
        if (discoverMain) {
            builder.appendEncodedPath("v1/news/main");
            // A lastRefreshTime of 0 means it has not been loaded yet, so it is read once from the
            // newsfeed preferences and kept in the backend.
            if (newsFeedBackend.lastRefreshTime == 0L) {
                newsFeedBackend.lastRefreshTime = App.cookieManager(PrefFile.NEWSFEED).getLong("news_main_refresh_time", 0L);
            }
            // On the first main-feed request of a new local day, the current time is saved both in
            // memory and in preferences, and first_refresh_today=true is sent; later requests that
            // day skip this.
            if (!DateUtils.isToday(newsFeedBackend.lastRefreshTime)) {
                newsFeedBackend.lastRefreshTime = System.currentTimeMillis();
                PrefFile.MmkvPreferences editor = App.cookieManager(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor preferencesEditor = editor.new MmkvEditor();
                preferencesEditor.putLong("news_main_refresh_time", newsFeedBackend.lastRefreshTime);
                preferencesEditor.apply(true);
                builder.appendQueryParameter("first_refresh_today", "true");
            }
        } else {
            if (discoverItem.isTopNewsCluster()) {
                builder.appendEncodedPath("v1/news/top_news_cluster");
                String clusterPath = null;
                // The default top-news cluster adds no sub-path. Other cluster ids lose their
                // first 8 characters, then one leading underscore, then any trailing "#sub_page".
                // For example, "abcdefgh_foo#sub_page" becomes "foo".
                if (discoverItem.isTopNewsCluster() && !discoverItem.equals(FeedConfig2.TOP_NEWS_CLUSTER)) {
                    String clusterName = configId.substring(8);
                    if (!TextUtils.isEmpty((CharSequence)clusterName)) {
                        if (clusterName.charAt(0) == '_') {
                            clusterName = clusterName.substring(1);
                        }
                        if (!TextUtils.isEmpty((CharSequence)clusterName)) {
                            if (clusterName.endsWith("#sub_page")) {
                                clusterName = clusterName.substring(0, clusterName.lastIndexOf("#sub_page"));
                            }
                            clusterPath = clusterName;
                        }
                    }
                }
                // If nothing is left after trimming, only the base cluster path is used.
                if (!TextUtils.isEmpty((CharSequence)clusterPath)) {
                    builder.appendEncodedPath(clusterPath);
                }
            } else {
                // The "cur_city_id" placeholder is replaced by the backend's current city id.
                if ("cur_city_id".equals(configId)) {
                    builder.appendEncodedPath("v1/news/category").appendEncodedPath(newsFeedBackend.getCurrentCityId());
                } else if (!discoverItem.isLocal) {
                    builder.appendEncodedPath("v1/news/category").appendEncodedPath(configId);
                }
            }
        }

        // The main feed is compared as "topnews". When the backend's current category differs, the
        // request counts as a preload and is tagged with referrer=preload.
        if (!TextUtils.equals(newsFeedBackend.currentCategory, discoverMain ? "topnews" : configId)) {
            builder.appendQueryParameter("referrer", "preload");
        }
    }
}
