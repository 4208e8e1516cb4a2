package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Posted by a publisher list or bar so that the feed's publisher controller can react in that list. */
public class PublisherEvent {
    /** What happened; the controller switches on the ordinal. */
    public enum Kind {
        UNSELECTED, SELECTED, RELOAD, FOLLOW_TAGS, FOR_YOU_PUBLISHERS_BAR
    }

    @NonNull
    public final Kind kind;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final FeedItem2 item;

    public PublisherEvent(@NonNull Kind kind, @NonNull RecyclerView recyclerView, @Nullable FeedItem2 item) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.item = item;
    }
}
