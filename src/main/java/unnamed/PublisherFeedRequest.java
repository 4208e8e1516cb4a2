/*
 * Abstract feed request that fetches a publisher list and turns the JSON reply into PublisherInfo
 * objects. loadPublishers builds the request URL and derives a cache key from it, then wraps the
 * caller's listener in one load handler and one network request. Without an HttpCache, the network
 * request is posted straight to the main thread. With one, a cache read runs first on the app's
 * background executor, and both handlers are passed along to take its outcome. parsePublishers
 * converts a reply's publishers array.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpCache;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.utilities.SimpleAsyncTask;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PublisherFeedRequest extends FeedRequest2 {
    @NonNull
    public final RecommendationServices.ServiceClient config3;
    @NonNull
    public final CachedRequest backend;
    @Nullable
    public final HttpCache httpClient;

    public PublisherFeedRequest(@NonNull RecommendationServices.ServiceClient config3, @NonNull CachedRequest backend,
            @Nullable HttpCache httpClient, @NonNull ContentRef source) {
        super(backend, source);
        this.config3 = config3;
        this.backend = backend;
        this.httpClient = httpClient;
    }

    /**
     * Returns null here; subclasses can override it.
     */
    @Nullable
    public String getExtraParams() {
        return null;
    }

    @NonNull
    public Set<PublisherInfo> parsePublishers(@NonNull JSONObject result) throws JSONException {
        // optString with a null fallback leaves requestId null when the reply has no request_id.
        String requestId = result.optString("request_id", null);
        Set<PublisherInfo> publishers = new LinkedHashSet<>();
        // get throws JSONException if the key is missing entirely, while an explicit JSON null
        // yields an empty set. LinkedHashSet keeps reply order and drops entries that compare
        // equal.
        if (result.get("publishers") != JSONObject.NULL) {
            JSONArray array = result.getJSONArray("publishers");
            for (int i = 0, length = array.length(); i < length; i++) {
                PublisherInfo datum = PublisherInfo.fromJson(array.getJSONObject(i));
                // Every parsed publisher carries the reply's request id in its feedback info.
                datum.feedbackInfo.requestId = requestId;
                publishers.add(datum);
            }
        }
        return publishers;
    }

    public final void loadPublishers(@NonNull PublisherListener callback) {
        String fullUrl = buildUrl().build().toString();
        // The cache key is the URL without its fbt_token parameter
        String cacheKeyUrl = NewsUrlUtils.removeQueryParams(fullUrl, Collections.singleton("fbt_token"), false);

        PublishersLoadHandler
                load =
                new PublishersLoadHandler(PublisherFeedRequest.this, callback);
        PublisherNetworkRequest
                networkRequest = new PublisherNetworkRequest(PublisherFeedRequest.this, fullUrl, cacheKeyUrl, callback);
        if (this.httpClient == null) {
            ThreadUtils.runOnMainThread(networkRequest);
        } else {
            SimpleAsyncTask.execute(App.backgroundExecutor, new CacheReadTask(this.httpClient, cacheKeyUrl, load),
                    new CacheResultHandler(load, networkRequest),
                    networkRequest);
        }
    }
}
