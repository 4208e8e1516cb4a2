package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A page of comments loaded for a load-more row: the row is replaced by the page's rows. A failed
 * load takes the row out, so a later pull can ask again.
 */
public final class CommentsLoadCallback implements ItemDataSource.ListResultListener {
    @NonNull
    public final CommentsController controller;
    @NonNull
    public final ListItem2<?> loadMoreItem;

    public CommentsLoadCallback(@NonNull CommentsController controller, @NonNull ListItem2<?> loadMoreItem) {
        this.controller = controller;
        this.loadMoreItem = loadMoreItem;
    }

    @Override
    public void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
        int index = controller.items.indexOf(loadMoreItem);
        if (index < 0) {
            return;
        }
        controller.remove(loadMoreItem);
        controller.insertAll(index, items);
    }

    @Override
    public void onError(int errorCode, @Nullable String errorMessage) {
        controller.remove(loadMoreItem);
    }
}
