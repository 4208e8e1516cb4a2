package unnamed;

import androidx.annotation.NonNull;

/** Told when a feed page binds a feed view holder (again on each rebind) and when it recycles one. */
public interface FeedHolderListener {
    void onFeedBound(@NonNull FeedViewHolder holder, boolean initialBind);

    void onFeedRecycled(@NonNull FeedViewHolder holder);
}
