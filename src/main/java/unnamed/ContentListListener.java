/*
 * Receives the result of a feed item load for a FeedItemHolder. On an error that leaves the list
 * empty, it adds a PRELOAD placeholder and deactivates the refresh handler. On success it finishes
 * the refresh and rebuilds the list as the offset item followed by the loaded items, adding an
 * EMPTY item if nothing ends up in it. Both paths then reload the feed when the holder is resumed
 * and not loading more.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.UUID;

public final class ContentListListener implements ItemDataSource.ListResultListener {
    public final FeedItemHolder presenter;

    public ContentListListener(FeedItemHolder baseFeedFragment) {
        this.presenter = baseFeedFragment;
    }

    @Override
    public final void onError(int code, String message) {
        FeedItemHolder baseFeedFragment = this.presenter;
        if (baseFeedFragment.getItemList().items.isEmpty()) {
            // The random UUID gives the placeholder an id no other item shares; the refresh
            // handler is turned off only in this empty case.
            baseFeedFragment.getItemList().addItem(new ListItem2<>(AdFlags.PRELOAD, UUID.randomUUID().toString(), ""));
            LoadStateHolder loadStateHolder = baseFeedFragment.refreshHandler;
            if (loadStateHolder != null) {
                loadStateHolder.setActive(false);
            }
        }
        // A reload starts only while the page is resumed and no load has started yet (as onResume does).
        if (baseFeedFragment.isResumed() && !baseFeedFragment.loadingMore) {
            baseFeedFragment.reloadFeed(null);
        }
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
        FeedItemHolder baseFeedFragment = this.presenter;
        LoadStateHolder loadStateHolder = baseFeedFragment.refreshHandler;
        // Without a refresh handler, the loaded items are dropped and the reload check below is
        // skipped.
        if (loadStateHolder == null) {
            return;
        }
        if (!loadStateHolder.isFinished()) {
            baseFeedFragment.refreshHandler.finish();
        }
        baseFeedFragment.getItemList().clear();
        FeedItemHolder.insertOffsetItem(baseFeedFragment);
        baseFeedFragment.getItemList().addAll((List) list);
        if (baseFeedFragment.getItemList().items.isEmpty()) {
            baseFeedFragment.getItemList().addItem(new ListItem2<>(AdFlags.EMPTY, UUID.randomUUID().toString(), new ListItem2.Payload()));
        }
        if (baseFeedFragment.isResumed() && !baseFeedFragment.loadingMore) {
            baseFeedFragment.reloadFeed(null);
        }
    }
}
