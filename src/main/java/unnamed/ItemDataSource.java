package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The list behind a feed page: a FeedDataSource with the page-level calls the feed holders make.
 */
public abstract class ItemDataSource extends FeedDataSource {

    public ItemDataSource() {}

    public ItemDataSource(List<ListItem2<?>> items) {
        super(items);
    }

    public final int size() {
        return items.size();
    }

    public final void load(@Nullable FeedLoadCallback callback) {
        loadData(callback);
    }

    public final void loadInitialItems(@Nullable ContentListListener listener) {
        refresh(listener);
    }

    public final boolean notifyItemChanged(@NonNull ListItem2<?> item) {
        return refreshItem(item);
    }

    /** Told how binding an item ended (BindResultCallback). */
    public interface BindCallback {
        void onError(int code, @Nullable String message);

        void onSuccess();
    }
}
