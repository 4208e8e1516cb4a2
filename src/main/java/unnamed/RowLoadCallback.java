package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Hands a folder's listing to the list that asked for it, unless that list shows another folder by now.
 */
public final class RowLoadCallback {
    @NonNull
    public final ItemListAdapter<FileItem, FileItem.Entry>.Adapter adapter;
    @NonNull
    public final FileItem.Entry row;

    public RowLoadCallback(@NonNull ItemListAdapter<FileItem, FileItem.Entry>.Adapter adapter, @NonNull FileItem.Entry row) {
        this.adapter = adapter;
        this.row = row;
    }

    public void onLoaded(@NonNull List<FileItem> items) {
        row.loadTask = null;
        if (adapter.parentItem == row) {
            adapter.setItems(items);
        }
    }
}
