package unnamed;

import androidx.annotation.NonNull;

/**
 * Listener interface for changes in feed items state(s).
 */
public interface ItemListener {
    /**
     * Notifies listener that given feed item has changed state.
     */
    void onItemUpdated(@NonNull final FeedItem2 item, final boolean canUndo);

    /**
     * Notifies listener that given feed item was selected or unselected (ObservableFeedItem); a listener that
     * doesn't follow selections ignores it.
     */
    default void onSelectionChanged(@NonNull final FeedItem2 item, final boolean selected) {
    }
}
