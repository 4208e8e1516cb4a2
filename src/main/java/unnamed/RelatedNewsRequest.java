package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * The related news of one article: v1/related/<feed id>?refer_reqid=<the article's request id>, as the
 * related-videos request builds it (RelatedVideoFetcher).
 */
public final class RelatedNewsRequest extends NewsFeedRequest2 {
    @NonNull
    public final String feedId;
    @Nullable
    public final String referRequestId;

    public RelatedNewsRequest(@NonNull FeedbackTracker feedbackTracker, @NonNull ContentRef requestContext,
            @NonNull ResultCallback client, @NonNull CachedRequest config, @NonNull String feedId,
            @Nullable String referRequestId) {
        super(client, requestContext, -1, config, feedbackTracker, false);
        this.feedId = feedId;
        this.referRequestId = referRequestId;
    }

    @Override
    public void appendNewsPath(@NonNull Uri.Builder builder) {
        builder.appendEncodedPath("v1/related").appendPath(feedId);
        if (referRequestId != null) {
            builder.appendQueryParameter("refer_reqid", referRequestId);
        }
    }

    @Override
    @NonNull
    public List<NewsItem> parseResponse(@NonNull JsonParser jsonParser, @NonNull String etag) {
        return this.headerBuilder.parseItems(jsonParser.entries, jsonParser.requestId, null, jsonParser.trackingId);
    }
}
