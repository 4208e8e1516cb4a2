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
     * str is the category. Request count 7 and article type "normal" are fixed here, so both query
     * parameters are always sent.
     */
    public NewsCategoryRequest(@NonNull FeedbackTracker feedbackTracker, @NonNull ContentRef requestContext, @NonNull ResultCallback resultCallback, @NonNull CachedRequest cachedRequest, @NonNull String str) {
        super(resultCallback, requestContext, -1, cachedRequest, feedbackTracker, false);
        this.category2 = str;
        this.articleType = "normal";
        this.requestCount = 7;
    }

    /**
     * Example: category "sports" gives
     * v1/news/category/sports?request_count=7&article_type=normal. appendPath encodes the
     * category; the fixed prefix is appended as is.
     */
    @Override
    public final void appendNewsPath(@NonNull Uri.Builder builder) {
        builder.appendEncodedPath("v1/news/category").appendPath(this.category2);
        int i = this.requestCount;
        if (i > 0) {
            builder.appendQueryParameter("request_count", Integer.toString(i));
        }
        String str2 = this.articleType;
        if (!TextUtils.isEmpty(str2)) {
            builder.appendQueryParameter("article_type", str2);
        }
    }

    @Override
    @NonNull
    public final List<NewsItem> parseResponse(@NonNull JsonParser jsonParser, @NonNull String str) {
        return this.headerBuilder.parseItems(jsonParser.entries, jsonParser.requestId, null, jsonParser.trackingId);
    }
}
