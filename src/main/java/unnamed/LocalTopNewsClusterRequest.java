/*
 * A news feed request for the local top news cluster. It appends the path
 * v1/news/local_top_news_cluster to the base Uri and turns the parsed response entries into feed
 * items; the constructor forwards all its arguments to NewsFeedRequest2.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;

public final class LocalTopNewsClusterRequest extends NewsFeedRequest2 {
    @NonNull
    @Override
    public final List<FeedItem> parseResponse(@NonNull JsonParser result,
                                          @NonNull String requestUrl) throws JSONException {
        // Passes the entries with the response's request id and tracking id, and null as the third
        // argument.
        return headerBuilder.parseItems(result.entries, result.requestId, null, result.trackingId);
    }

    @Override
    public final void appendNewsPath(@NonNull Uri.Builder builder) {
        builder.appendEncodedPath("v1/news/local_top_news_cluster");
    }

    public LocalTopNewsClusterRequest(ResultCallback callback,
                                      ContentRef channel,
                                      int category,
                                      CachedRequest cachedRequest,
                                      FeedbackTracker feedbackTracker,
                                      boolean useFeedbackNumsQuery) {
        super(callback, channel, category, cachedRequest, feedbackTracker,
                useFeedbackNumsQuery);
    }
}
