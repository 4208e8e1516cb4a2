package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a PublisherFeedRequest's publisher list from the network, past the cache; a reply that
 * parses is cached under cacheKey (when the request has a cache) and its publishers go to the listener.
 */
public final class PublisherNetworkRequest extends BaseResponseHandler implements Runnable {
    @NonNull
    public final PublisherFeedRequest request;
    @NonNull
    public final String url;
    @NonNull
    public final String cacheKey;
    @NonNull
    public final PublisherListener listener;

    public PublisherNetworkRequest(@NonNull PublisherFeedRequest request, @NonNull String url, @NonNull String cacheKey,
            @NonNull PublisherListener listener) {
        this.request = request;
        this.url = url;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void run() {
        JsonRequest jsonRequest = new JsonRequest(url);
        jsonRequest.ignoreCache = true;
        request.config3.send(jsonRequest, this);
    }

    @Override
    public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException {
        listener.onLoaded(request.parsePublishers(json));
        HttpCache cache = request.httpClient;
        if (cache != null) {
            cache.cacheResponse(cacheKey, response);
        }
    }

    @Override
    public void onFailure(@NonNull String message, boolean badJson) {
        listener.onFailed();
    }
}
