/*
 * News feed request for one hot event. It builds the path v1/hot/event with the event id, origin
 * and request count, and turns the parsed response into news items through the header builder.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public final class HotEventRequest extends NewsFeedRequest2
{
    @NonNull
    public final String eventId;
    @NonNull
    public final String origin;
    public final int requestCount;
    
    public HotEventRequest(@NonNull final ResultCallback resultCallback, @NonNull final ContentRef requestContext, @NonNull final CachedRequest cachedRequest, @NonNull final FeedbackTracker feedbackTracker, @NonNull final String eventId, @NonNull final String origin) {
        super(resultCallback, requestContext, -1, cachedRequest, feedbackTracker, false);
        this.eventId = eventId;
        this.origin = origin;
        // Only ever 7, so the request_count guard in appendNewsPath always passes.
        this.requestCount = 7;
    }
    
    @Override
    public final void appendNewsPath(@NonNull final Uri.Builder builder) {
        // Example: event id "e1" and origin "feed" give
        // v1/hot/event?event_id=e1&origin=feed&request_count=7; the path is added as already
        // encoded, and the query values are encoded by Uri.Builder.
        builder.appendEncodedPath("v1/hot/event").appendQueryParameter("event_id", this.eventId).appendQueryParameter("origin", this.origin);
        final int requestCount = this.requestCount;
        if (requestCount > 0) {
            builder.appendQueryParameter("request_count", Integer.toString(requestCount));
        }
    }
    
    @Override
    @NonNull
    public final List<NewsItem> parseResponse(@NonNull final JsonParser jsonParser, @NonNull final String s) {
        // The raw string argument is unused; items come from the parser's entries, request id and
        // tracking id.
        return this.headerBuilder.parseItems(jsonParser.entries, jsonParser.requestId, null, jsonParser.trackingId);
    }
}
