/*
 * Forwards list-load results to a feed callback and puts one placeholder item at the front of each
 * successful result. Errors pass through unchanged. Both are dropped when the delegate is null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.UUID;

public final class PlaceholderResultForwarder implements ItemDataSource.ListResultListener {
    public final FeedLoader.FeedLoadCallback delegate;

    public PlaceholderResultForwarder(FeedLoader.FeedLoadCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * The received list is changed in place, so it must be modifiable. Each call creates a
     * placeholder with a fresh random UUID as its id.
     */
    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
        // Add placeholder item
        items.add(0, new ListItem2(FeedItemType.PLACE_HOLDER, UUID.randomUUID().toString(), new ListItem2.Payload()));

        if (delegate != null) {
            delegate.onItems(items);
        }

    }

    @Override
    public final void onError(int errorCode, @Nullable String message) {
        if (delegate != null) {
            delegate.onError(errorCode, message);
        }

    }
}
