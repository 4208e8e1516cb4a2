package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;

/**
 * What the backend tells about where a feed item came from: the request that brought it, its ids,
 * category and recommendation kind, and the feedback data to send back with events about it. The
 * origin (the place in the app it is shown) is set by the list that shows it.
 */
public final class FeedItemMeta {
    public final String requestId;
    public final String articleId;
    /** The same value as {@link #articleId}, under the names some callers read. */
    public final String id;
    public final String feedId;
    @Nullable
    public final String moreId;
    @Nullable
    public final String hotTopicId;
    @Nullable
    public final String category;
    @Nullable
    public final String recommendType;
    @Nullable
    public final String infraFeedback;
    @Nullable
    public final String relatedOriginalNewsEntryId;
    @Nullable
    public FeedbackOrigin feedbackOrigin;

    public FeedItemMeta(String requestId, String articleId, @Nullable String moreId,
            @Nullable String hotTopicId, @Nullable String category, @Nullable String recommendType,
            @Nullable String infraFeedback, @Nullable String relatedOriginalNewsEntryId) {
        this.requestId = requestId;
        this.articleId = articleId;
        this.id = articleId;
        this.feedId = articleId;
        this.moreId = moreId;
        this.hotTopicId = hotTopicId;
        this.category = category;
        this.recommendType = recommendType;
        this.infraFeedback = infraFeedback;
        this.relatedOriginalNewsEntryId = relatedOriginalNewsEntryId;
    }

    public FeedItemMeta(String requestId, String articleId) {
        this(requestId, articleId, null, null, null, null, null, null);
    }
}
