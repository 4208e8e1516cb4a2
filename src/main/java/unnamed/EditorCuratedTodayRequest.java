/*
 * Feed request for the editor-curated today list. It adds the fixed path, plus an optional
 * event_id query, to the request URI, and turns the response entries into feed entries through the
 * inherited header builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public final class EditorCuratedTodayRequest extends NewsFeedRequest2 {
    @NonNull
    public final String eventId;

    public EditorCuratedTodayRequest(@NonNull FeedbackTracker feedbackTracker, @NonNull ContentRef options, @NonNull ResultCallback resultCallback, @NonNull CachedRequest cachedRequest, @NonNull String eventId) {
        // Passes -1 and false to the base request; their meaning lies in NewsFeedRequest2.
        super(resultCallback, options, -1, cachedRequest, feedbackTracker, false);
        this.eventId = eventId;
    }

    @Override
    @NonNull
    public final List<FeedEntry> parseResponse(@NonNull JsonParser responseData, @NonNull String etag) {
        return this.headerBuilder.parseItems(responseData.entries, responseData.requestId, null, responseData.category);
    }

    @Override
    public final void appendNewsPath(@NonNull Uri.Builder builder) {
        builder.appendEncodedPath("v1/news/editor_curated_today");
        String eventId = this.eventId;
        // A null or empty event id adds no query parameter, so the bare path is requested.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        builder.appendQueryParameter("event_id", eventId);
    }
}
