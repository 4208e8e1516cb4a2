/*
 * Feed request for a paged news search. It adds the search path and a fixed set of query
 * parameters to the base URL, then parses the response into news items and reports them to an
 * optional feedback tracker.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;

public final class NewsSearchRequest extends FeedRequest
{
    @Nullable
    public final String startId;
    @NonNull
    public final String hotSearchId, query, tagId;

    public NewsSearchRequest(@NonNull ResultCallback callback, @NonNull CachedRequest cachedRequest,
                                @NonNull String hot_search_id, @NonNull String tag_id, @NonNull String query,
                                @Nullable String startId,
                                @NonNull ContentRef config, @NonNull FeedbackTracker feedbackTracker)
    {
        // The fifth base argument is true exactly when startId is null or empty, that is, when the
        // request carries no start cursor.
        super(feedbackTracker, config, callback, cachedRequest, TextUtils.isEmpty(startId), false);
        this.tagId = tag_id;
        this.query = query;
        this.hotSearchId = hot_search_id;
        this.startId = startId;
    }

    @Override
    public void appendQueryParams(@NonNull Uri.Builder builder)
    {
        // Base parameters and path come first, and the search path segment is appended after
        // whatever path the base class added.
        super.appendQueryParams(builder);
        builder.appendEncodedPath("v1/news/search");
        builder.appendQueryParameter("tag_id", tagId);
        builder.appendQueryParameter("query", query);
        builder.appendQueryParameter("hot_search_id", hotSearchId);
        builder.appendQueryParameter("request_count", String.valueOf(20));
        builder.appendQueryParameter("type", "hot_post");
        String startId = this.startId;
        // start_id is sent only when present: "abc" adds start_id=abc, while null or "" leaves it
        // out. request_count is always 20 and type is always hot_post.
        if (!TextUtils.isEmpty(startId))
            builder.appendQueryParameter("start_id", startId);
    }


    @NonNull
    @Override
    public List<NewsItem> parseResponse(@NonNull JsonParser response, @NonNull String jsonContent) throws JSONException {
        List<NewsItem> items = headerBuilder.parseItems(response.entries, response.requestId, null, response.trackingId);
        // config2 may be null, in which case the items are returned without tracking or experiment
        // updates.
        FeedbackTracker tracker = config2;
        if (tracker != null) {
            tracker.trackFeedItems(items);
            tracker.setExperiments(response.experiments);
        }
        return items;
    }
}
