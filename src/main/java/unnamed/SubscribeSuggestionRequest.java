package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;

/** Request to the server for publisher subscription suggestions. */
public final class SubscribeSuggestionRequest extends FeedRequest {
    @Override
    public final void appendQueryParams(@NonNull Uri.Builder builder) {
        // The base query params are added first, then the path. The path is appended as already
        // encoded, so it must not need escaping.
        super.appendQueryParams(builder);
        builder.appendEncodedPath("v2/news/subscribe/suggestion");
    }

    @Override
    @NonNull
    public final List<FeedEntry> parseResponse(@NonNull JsonParser info, @NonNull String userId)
            throws JSONException {
        // Items are built from the response's entries, request id and tracking id. The third
        // argument is always null here.
        return headerBuilder.parseItems(info.entries, info.requestId, null, info.trackingId);
    }

    public SubscribeSuggestionRequest(
            FeedbackTracker feedbackTracker,
            ContentRef listId,
            ResultCallback callback,
            CachedRequest cachedRequest,
            boolean cache,
            boolean forceCache
    ) {
        super(
                feedbackTracker,
                listId,
                callback,
                cachedRequest,
                cache,
                forceCache);
    }
}
