package unnamed;

/** A tab that wants its feed view holders' changes and recycling (WindowListenerForwarder). */
public interface TabViewListener {
    void onViewHolderChanged(FeedViewHolder holder, boolean changed);

    void onViewHolderRecycled(FeedViewHolder holder);
}
