/*
 * Keeps the reading list items in memory for a start page list. getItems returns the backing list
 * itself; removals and restores go through IndexedRemovals, and each change refreshes the attached
 * adapter in full and notifies ItemChangeNotifier listeners. State listeners, lifecycle, attach
 * and data-set-observer hooks do nothing, and the reported state is always LOADED. Deletion is
 * passed to ObservableRegistry rather than applied to the list here.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ReadingListDataSource implements FeedSink, ItemSupplier<FeedItem2>, SelectionHelper.Host<FeedItem2>, ItemDeleter.Callback, SelectionState.Observer {
    @NonNull
    public final String sourceId;
    /**
     * getItems returns this same instance, so a caller that changes it bypasses both adapter and
     * observer notification.
     */
    @NonNull
    public final ArrayList items = new ArrayList();
    @NonNull
    public final ItemChangeNotifier observers = new ItemChangeNotifier();
    @NonNull
    public final ReadingListViewHolderFactory viewHolderFactory = new ReadingListViewHolderFactory();
    /**
     * May be null; the full adapter refresh is then skipped, but observers are still notified.
     */
    @Nullable
    public StartPageItemAdapter adapter;

    public ReadingListDataSource(@NonNull String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener listener) {
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener listener) {
    }

    @Override
    public final void attachTo(@NonNull RecyclerView view) {
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        return items;
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        observers.addListener(listener);
    }

    @Override
    public final void restore(IndexedRemovals<FeedItem2> removals) {
        ArrayList list = items;
        // Notification happens only when reinsertInto reports that it changed the list; observers
        // receive the whole list as an insertion at index 0.
        if (removals.reinsertInto(list)) {
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();
            observers.notifyInserted(0, list);
        }
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // Always throws; view holders are obtained through getViewHolderFactory instead.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return FeedSink.LoadState.LOADED;
    }

    @Override
    public final void onItemChanged(long l) {
        ArrayList list = items;
        // Linear scan that notifies only for the first item whose id equals l; every item is cast
        // to NewsItem4, and if nothing matches, no notification is sent.
        for (FeedItem2 item : (ArrayList<FeedItem2>) list) {
            if (((NewsItem4) item).id == l) {
                // indexOf uses equals, so it gives the first equal item's position.
                int indexOf = list.indexOf(item);
                List<FeedItem2> matched = Collections.singletonList(item);
                observers.notifyChanged(indexOf, matched, null);
                return;
            }
        }
    }

    @Override
    public final IndexedRemovals<FeedItem2> removeItems(Collection<FeedItem2> collection) {
        // The returned removals are what restore later hands back to reinsertInto.
        IndexedRemovals removals = IndexedRemovals.diff(collection, items);
        if (!removals.entries.isEmpty()) {
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();
            int size = removals.entries.size();
            // Observers get a removal at 0 whose count is the number of items actually removed,
            // while the adapter itself is refreshed in full.
            observers.notifyRemoved(0, size);
        }
        return removals;
    }

    @Override
    public final void deleteItems(ArrayList list) {
        // Only passes the list to the registry; `items` and observers are not touched here.
        ObservableRegistry.getInstance().delete(list);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        observers.removeListener(listener);
    }

    public static final class ReadingListViewHolderFactory implements ItemViewFactory {
        @Override
        @NonNull
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup group, int viewType) {
            // Inflates a new reading_list_item row on each call; viewType is ignored.
            View view = LayoutInflater.from(group.getContext()).inflate(LayoutIds.reading_list_item, group, false);
            return new ReadingListItemViewHolder(view);
        }
    }
}
