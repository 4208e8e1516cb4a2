/*
 * Adapts FeedContent into a NewsArticle, passing placeholders for most base fields and keeping the
 * content. The constructor tags the content's FeedbackInfo with the page the item appears on and
 * the request that produced it. Equality compares the content, while the hash uses only the
 * content id.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;

public final class FeedItemWithOrigin extends NewsArticle {

    @NonNull
    public final FeedContent content;

    public FeedItemWithOrigin(@NonNull String articleId, long publishTime, @NonNull FeedContent content, long refreshTime, @NonNull FeedItemMeta feedItemMeta, @NonNull ContentRef contentRef) {
        // Only the article id, publish time, refresh time, meta and content ref carry data; every
        // other base argument is an empty string, Uri.EMPTY, null or zero.
        super("", articleId, "", null, Uri.EMPTY, ArticleOpener.OpenType.NONE, Uri.EMPTY, Uri.EMPTY, null, publishTime, null, null, 0, 0, 0, 0, null, null, null, null, null, "", null, refreshTime, feedItemMeta, null, null, contentRef, 0, null, null);
        FeedbackOrigin feedbackOrigin;
        this.content = content;
        FeedConfig2 offlineArticleItem = contentRef.item;
        // Items from a TopNews config report TOP_PAGE; any other config, or a null item, reports
        // CATEGORY_PAGE.
        if (offlineArticleItem instanceof FeedConfig2.TopNews) {
            feedbackOrigin = FeedbackOrigin.TOP_PAGE;
        } else {
            feedbackOrigin = FeedbackOrigin.CATEGORY_PAGE;
        }
        // Written in place on the passed content's FeedbackInfo, so anything holding the same
        // content sees the new origin and request id.
        FeedbackInfo feedbackInfo = content.feedbackInfo;
        feedbackInfo.origin = feedbackOrigin;
        feedbackInfo.requestId = feedItemMeta.requestId;
    }

    @Override // com.opera.android.news.newsfeed.NewsArticle
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the exact class rather than instanceof, so objects of any other class never
        // compare equal.
        if (obj != null && obj.getClass() == FeedItemWithOrigin.class) {
            return this.content.equals(((FeedItemWithOrigin) obj).content);
        }
        return false;
    }

    @Override // com.opera.android.news.newsfeed.NewsArticle
    public final int hashCode() {
        // Only content.id is hashed, so contents that are equal under equals must share an id for
        // hashing to agree.
        return this.content.id.hashCode();
    }
}
