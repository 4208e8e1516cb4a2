/*
 * Abstract feed list of ListItem2 entries. Subclasses supply the initial load and load-more
 * paging, while refresh, span count and lookup by id have defaults here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed data source.
 */
public abstract class FeedDataSource extends ItemList<ListItem2<?>> {

    public FeedDataSource() {}

    public FeedDataSource(List<ListItem2<?>> items) {
        super(items);
    }

    /**
     * Loads the feed from the source.
     */
    public abstract void loadData(@Nullable FeedLoadCallback callback);

    /**
     * Loads the items that follow the given load-more item.
     */
    public abstract void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ListResultListener listener);

    /**
     * Refreshes the feed; by default reports an error to the listener.
     */
    public void refresh(@Nullable ContentListListener listener) {
        // Unless a subclass overrides it, refresh fails at once with code -3 and no message, and
        // does nothing when the listener is null.
        if (listener != null) {
            listener.onError(-3, null);
        }
    }

    @NonNull
    public int getSpanCount() {
        // One column unless a subclass overrides this.
        return 1;
    }

    @Nullable
    public final ListItem2<?> findItemById(@Nullable String id) {
        // Scans the items in order and returns the first whose id equals the argument, with the
        // item's id as the receiver of equals. With no match or an empty list the index becomes -1
        // and null is returned.
        int index = Math.max(0, 0);
        while (true) {
            ArrayList items = this.items;
            if (index < items.size()) {
                if (!((ListItem2) items.get(index)).id.equals(id)) {
                    index++;
                    continue;
                }
            } else {
                index = -1;
            }
            return index >= 0 ? (ListItem2) getItem(index) : null;
        }
    }

    public interface ListResultListener {

        void onItemsLoaded(@NonNull List<ListItem2<?>> items);

        void onError(int errorCode, @Nullable String errorMessage);
    }

    public interface ActionCallback {

        void onSuccess();

        void onError(int errorCode, @Nullable String errorMessage);
    }
}
