package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;

/**
 * What feedback about an article must carry: its entry and request, how it was recommended and
 * where it was shown.
 */
public final class ArticleFeedbackInfo {
    @Nullable
    public final String newsEntryId;
    @Nullable
    public final String requestId;
    @Nullable
    public final String recommendType;
    @Nullable
    public final String category;
    @Nullable
    public final String hotTopicId;
    @Nullable
    public final String moreId;
    @Nullable
    public final String relatedOriginalId;
    @Nullable
    public final String infraFeedback;
    @Nullable
    public final FeedbackOrigin origin;

    public ArticleFeedbackInfo(@Nullable String newsEntryId, @Nullable String requestId, @Nullable String recommendType,
            @Nullable String category, @Nullable String hotTopicId, @Nullable String moreId,
            @Nullable String relatedOriginalId, @Nullable String infraFeedback, @Nullable FeedbackOrigin origin) {
        this.newsEntryId = newsEntryId;
        this.requestId = requestId;
        this.recommendType = recommendType;
        this.category = category;
        this.hotTopicId = hotTopicId;
        this.moreId = moreId;
        this.relatedOriginalId = relatedOriginalId;
        this.infraFeedback = infraFeedback;
        this.origin = origin;
    }
}
