package unnamed;

import androidx.annotation.Nullable;

/**
 * A part of a feed page that follows the page's life and the cards it shows. A refresh of the page
 * reaches it as clearAndNotify.
 */
public interface PageLifecycleListener extends HostLifecycleObserver {
    /** Drops what it holds for the cards shown so far and tells the callback the refresh result. */
    void clearAndNotify(@Nullable Consumer2<RefreshResult> callback);

    /** The card it follows left the screen. */
    void onCardHidden();

    /** Scrolls the list to the card it follows. */
    void scrollToVisibleCard();

    @Override
    default void dispatchTo(@Nullable Consumer2 callback) {
        clearAndNotify(callback);
    }
}
