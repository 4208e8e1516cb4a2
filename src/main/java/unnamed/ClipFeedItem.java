package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A clip shown among the news feed's items: its id, the feed request that brought it and the meta
 * data the feedback reports carry.
 */
public final class ClipFeedItem extends FeedEntry {
    @NonNull
    public final String clipId;
    @NonNull
    public final String newsType;
    @NonNull
    public final FeedItemMeta feedbackInfo;
    @Nullable
    public final ArticleMeta meta;

    public ClipFeedItem(@NonNull String newsType, @NonNull String clipId, @NonNull FeedItemMeta feedbackInfo,
            @Nullable ArticleMeta meta) {
        super(newsType);
        this.newsType = newsType;
        this.clipId = clipId;
        this.feedbackInfo = feedbackInfo;
        this.meta = meta;
    }
}
