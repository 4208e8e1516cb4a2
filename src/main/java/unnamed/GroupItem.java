package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A feed card that groups items under one content (a cluster led by an article). */
public abstract class GroupItem extends FeedItem2 {
    @Nullable
    public final FeedEntry content;
    @NonNull
    public final FeedSink items;

    public GroupItem(@Nullable FeedEntry content, @NonNull FeedSink items) {
        this.content = content;
        this.items = items;
    }
}
