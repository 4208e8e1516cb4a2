/*
 * Requests news for one category at v1/news/category/<category> with request_count 7 and
 * article_type normal. It parses the reply through headerBuilder, using the parser's entries,
 * request id and tracking id.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class NewsCategoryRequest extends NewsFeedRequest2 {
    @Nullable
    public final String articleType;

    @NonNull
    public final String category2;
    public final int requestCount;

    /**
     * category is the category. Request count 7 and article type "normal" are fixed here, so both query
     * parameters are always sent.
     */
    public NewsCategoryRequest(@NonNull FeedbackTracker feedbackTracker, @NonNull ContentRef requestContext, @NonNull ResultCallback resultCallback, @NonNull CachedRequest cachedRequest, @NonNull String category) {
        super(resultCallback, requestContext, -1, cachedRequest, feedbackTracker, false);
        this.category2 = category;
        this.articleType = "normal";
        this.requestCount = 7;
    }

    @Override
    public final void appendNewsPath(@NonNull Uri.Builder builder) {
        // appendEncodedPath keeps the fixed slashes as path separators, while appendPath encodes
        // the category, so a slash inside it becomes %2F. Example: category sports yields
        // v1/news/category/sports?request_count=7&article_type=normal.
        builder.appendEncodedPath("v1/news/category").appendPath(this.category2);
        int count = this.requestCount;
        if (count > 0) {
            builder.appendQueryParameter("request_count", Integer.toString(count));
        }
        String articleType = this.articleType;
        if (!TextUtils.isEmpty(articleType)) {
            builder.appendQueryParameter("article_type", articleType);
        }
    }

    @Override
    @NonNull
    public final List<NewsItem> parseResponse(@NonNull JsonParser jsonParser, @NonNull String jsonString) {
        return this.headerBuilder.parseItems(jsonParser.entries, jsonParser.requestId, null, jsonParser.trackingId);
    }
}
