package unnamed;

/**
 * A list of start page items that loads (a {@link FeedSink}) as the feed views and holders see it.
 * Its implementations differ in what else they offer; the common part is the items, their count
 * and the load state.
 */
public interface ItemListSource extends FeedSink {
    default int getItemCount() {
        return getItems().size();
    }

    default int getCount() {
        return getItemCount();
    }

    /** Hears the items of a load (see {@link FeedLoader.ListResultListener}). */
    interface ListResultListener extends FeedLoader.ListResultListener {
    }
}
