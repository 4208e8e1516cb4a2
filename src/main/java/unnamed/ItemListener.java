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
}
