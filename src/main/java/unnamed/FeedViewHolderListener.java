package unnamed;

/** Told when a feed view holder is bound to another item or recycled (WindowListenerForwarder). */
public interface FeedViewHolderListener {
    void onViewHolderChanged(FeedViewHolder holder, boolean changed);

    void onViewHolderRecycled(FeedViewHolder holder);
}
