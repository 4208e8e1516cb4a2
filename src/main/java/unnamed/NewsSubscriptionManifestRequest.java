package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;

/**
 * Requests the news subscription manifest as a list.
 */
public final class NewsSubscriptionManifestRequest extends FeedRequest {

    public NewsSubscriptionManifestRequest(FeedbackTracker converter, ContentRef contentInterface, ResultCallback resultCallback, CachedRequest cachedRequest, boolean ubiLogging, boolean secondBatchDeserialize) {
        super(converter, contentInterface, resultCallback, cachedRequest, ubiLogging, secondBatchDeserialize);
    }

    @NonNull
    @Override
    public JsonRequest createRequest(String value) {
        return new JsonRequest(value);
    }

    @Override
    public void onParsed(@NonNull String url, @NonNull HttpResponse response) {
    }

    @NonNull
    @Override
    public List<com.opera.android.news.newsfeed.NewsArticle> parseResponse(@NonNull JsonParser payload, @NonNull String url) throws JSONException {
        // Articles take the payload's request id and tracking id; the third argument is always
        // null here.
        HeaderBuilder jsonFactory = this.headerBuilder;
        String requestId = payload.requestId;
        String trackingId = payload.trackingId;
        return jsonFactory.parseItems(payload.entries, requestId, null, trackingId);
    }

    @Override
    public void appendQueryParams(@NonNull Uri.Builder builder) {
        // The base parameters are added first. appendEncodedPath keeps the slashes of the manifest
        // path as separators rather than escaping them.
        super.appendQueryParams(builder);
        builder.appendEncodedPath("v1/news/subscribe/manifestv2")
                .appendQueryParameter("type", "list");
    }

}
