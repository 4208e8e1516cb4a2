package unnamed;

import androidx.annotation.NonNull;

/** A source of items that a feed page takes in each time it refreshes. */
public interface ItemStore {
    /** Called by the feed page on each refresh. */
    void attach(@NonNull FeedViewHolder feed);

    /** Called by the feed page when that refresh has its result. */
    void onItemsChanged(@NonNull FeedViewHolder feed, boolean success);
}
