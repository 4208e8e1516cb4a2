/*
 * Receives a loaded list of file browser entries and installs it in a FileAdapter. The list is
 * sorted with the adapter's comparator when there is one. When the browsed entry is not the root,
 * a header entry for its parent is put at the front, and then the adapter is notified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AdapterListCallback implements ResultCallback {
    public final FileBrowser.FileAdapter adapter;
    public final FileBrowserModel.Item callback;

    public AdapterListCallback(FileBrowser.FileAdapter adapter, FileBrowserModel.Item callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onCallback(Object obj) {
        // An empty result is replaced by a new modifiable list, so the adapter is still updated and notified.
        List<Object> items = (List<Object>) obj;
        if (items.isEmpty()) {
            items = new ArrayList<>();
        }
        {
            FileBrowser.FileAdapter adapter = this.adapter;
            adapter.items = items;

            Comparator comparator = adapter.comparator;
            if (comparator != null) {
                Collections.sort(items, comparator);
            }

            // The field is typed as FileBrowserModel.Item but must hold a FileSystemModel.Entry,
            // or this cast throws.
            FileSystemModel.Entry callback = (FileSystemModel.Entry) this.callback;
            FileSystemModel.Entry headerItem = null;
            if (!callback.isRoot()) {
                FileNode source = callback.kind.parent();

                headerItem = new FileSystemModel.Entry(source, true);
                headerItem.details = null;
            }

            adapter.header = headerItem;
            if (adapter.header != null) {
                // The header is inserted after sorting, so it stays at index 0 whatever the
                // comparator does; items is the same list the adapter now holds.
                items = adapter.items;
                items.add(0, adapter.header);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
