package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Asks the publisher controller to reload the publishers shown by an item of the list. */
public class ListScrollEvent extends PublisherEvent {
    public ListScrollEvent(@NonNull RecyclerView recyclerView, @Nullable FeedItem2 item) {
        super(Kind.RELOAD, recyclerView, item);
    }
}
