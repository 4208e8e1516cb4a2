package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hears the page a feed page's load-more row asked for (FeedItemHolder.onItemVisible): the row is
 * replaced by the loaded items, which end with a new load-more row while more pages exist. A failed
 * load clears the row's loading flag (16), so the row asks again the next time it shows.
 */
public final class LoadMoreCallback2 implements FeedDataSource.ListResultListener {
    public final FeedItemHolder page;
    public final ListItem2<?> loadMoreItem;

    public LoadMoreCallback2(FeedItemHolder page, ListItem2<?> loadMoreItem) {
        this.page = page;
        this.loadMoreItem = loadMoreItem;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
        ItemDataSource list = page.getItemList();
        int index = list.items.indexOf(loadMoreItem);
        if (index < 0) {
            return;
        }
        list.removeAt(index);
        list.insertAll(index, items);
    }

    @Override
    public final void onError(int errorCode, @Nullable String errorMessage) {
        loadMoreItem.removeFlag(16);
    }
}
