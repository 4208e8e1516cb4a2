package unnamed;

/** A feed's list of loaded items (LoadQueueController tells it when loading is done). */
public final class FeedList {

    /** Told when the load state of the list's loaders changes. */
    public interface LoadStateListener {
        void onLoadStateChanged();
    }
}
