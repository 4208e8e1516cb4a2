/*
 * Adapts a NewsfeedItem to the sharing API by reading each share field from the item, its article,
 * its author or its document info when asked. The extras bundle built here is also what
 * createAction passes to NewsArticleAction, so a key added to getExtras reaches the action as
 * well.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

public final class NewsfeedShareInfo extends Sharing.ShareInfo {

    public final NewsfeedItem item;

    public NewsfeedShareInfo(NewsfeedItem item) {
        this.item = item;
    }

    @NonNull
    @Override
    public String getRequestId() {
        return item.docInfo.requestId;
    }

    @NonNull
    @Override
    public String getTitle() {
        return item.article.title;
    }

    @NonNull
    @Override
    public Bundle getExtras() {
        // Starts from the base class extras and adds the newsfeed metadata keys; infraFeedback may
        // be null, matching the nullable return of getInfraFeedback.
        Bundle extra = super.getExtras();
        DocInfo docInfo = item.docInfo;
        extra.putString("newsfeed_recommend_type", docInfo.recommendType);
        extra.putString("newsfeed_hot_topic", docInfo.hotTopic);
        extra.putString("newsfeed_category", docInfo.category);
        extra.putString("newsfeed_type", item.newsfeedType);
        extra.putString("newsfeed_infra_feedback", docInfo.infraFeedback);
        return extra;
    }

    @NonNull
    @Override
    public Uri getAuthorUri() {
        AuthorInfo author = item.article.author;
        // Prefers primaryUrl and uses fallbackUrl when the primary is null or empty; for example,
        // a null primaryUrl makes the parsed URI come from fallbackUrl.
        return Uri.parse(!TextUtils.isEmpty(author.primaryUrl) ? author.primaryUrl : author.fallbackUrl);
    }

    @Nullable
    @Override
    public String getInfraFeedback() {
        return item.docInfo.infraFeedback;
    }

    @Nullable
    @Override
    public String getThumbnailUrl() {
        return item.thumbnailUrl;
    }

    @NonNull
    @Override
    public NewsSource.Kind getSourceKind() {
        return item.sourceKind;
    }

    @NonNull
    @Override
    public String getUrl() {
        return item.article.link.uri.toString();
    }

    @Nullable
    @Override
    public PublisherInfo getPublisherInfo() {
        return item.publisherInfo;
    }

    @Nullable
    @Override
    public String getDescription() {
        // The description is always an empty string, not null.
        return "";
    }

    @NonNull
    @Override
    public String getHost() {
        return item.docInfo.host;
    }

    @Nullable
    @Override
    public NewsArticleAction createAction(@NonNull Context context) {
        // If NewsArticleAction throws IllegalArgumentException for these extras, no action is
        // offered and null is returned.
        try {
            return new NewsArticleAction(context, getExtras());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getShareUrl() {
        return item.getShareUrl();
    }

    @NonNull
    @Override
    public String getShareText() {
        // The share text is likewise always empty.
        return "";
    }

    @Override
    public long getTimestamp() {
        return item.timestamp;
    }

    @NonNull
    @Override
    public String getNewsId() {
        return item.article.newsId;
    }
}
