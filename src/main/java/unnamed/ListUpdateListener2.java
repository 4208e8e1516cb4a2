/*
 * Merges freshly loaded items into a shared LinkedList cache and passes the merged list on.
 * Results are ignored once the host fragment is no longer active. Each loaded item removes the
 * first cached item with the same id, and the loaded items are appended at the end, so a replaced
 * item moves to the back.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ListUpdateListener2 implements ItemDataSource.ListResultListener {
    public final MyPostsPageFragment host;
    public final LinkedList items;
    public final ItemDataSource.ListResultListener listener;

    public ListUpdateListener2(MyPostsPageFragment host,
                        LinkedList current,
                        ItemDataSource.ListResultListener listener) {
        this.host = host;
        items = current;
        this.listener = listener;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
        if (!host.isActive()) return;
        // The search is linear for each loaded item, so merging n items into a cache of m takes up
        // to n times m comparisons; only the first match is removed.
        for (ListItem2<?> s : list) {
            String itemId = s.id;
            ListItem2<?> item = null;
            Iterator<ListItem2<?>> it = items.iterator();
            while (it.hasNext()) {
                ListItem2<?> e2 = it.next();
                if (e2.id.equals(itemId)) {
                    item = e2;
                    break;
                }
            }
            if (item != null) {
                items.remove(item);
            }
        }
        if (!list.isEmpty()) {
            items.addAll(list);
        }
        ItemDataSource.ListResultListener dataSourceDataReceiver = listener;
        if (dataSourceDataReceiver != null) {
            // The listener receives the whole cache, not just the new items.
            dataSourceDataReceiver.onItemsLoaded(items);
        }
    }

    @Override
    public final void onError(int i, String s) {
        if (!host.isActive()) return;
        if (listener != null) {
            LinkedList localItems = items;
            // If local data exists, do not update UI with an error
            if (localItems.isEmpty()) {
                listener.onError(i, s);
            } else {
                // The cached items are reported as a successful load instead.
                listener.onItemsLoaded(localItems);
            }
        }
    }
}
