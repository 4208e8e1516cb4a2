package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A post shown among the news feed's items: its id, the feed request that brought it and the meta
 * data the feedback reports carry.
 */
public final class PostFeedItem extends FeedEntry {
    @NonNull
    public final String postId;
    @NonNull
    public final String newsType;
    @NonNull
    public final FeedItemMeta feedbackInfo;
    @Nullable
    public final ArticleMeta meta;

    public PostFeedItem(@NonNull String newsType, @NonNull String postId, @NonNull FeedItemMeta feedbackInfo,
            @Nullable ArticleMeta meta) {
        super(newsType);
        this.newsType = newsType;
        this.postId = postId;
        this.feedbackInfo = feedbackInfo;
        this.meta = meta;
    }
}
