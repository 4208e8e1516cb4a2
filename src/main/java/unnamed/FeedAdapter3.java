/*
 * Feed item source backed by one live list. Callers read and remove items, and removals are
 * reported to item listeners or to the attached adapter. A load state is tracked, and state
 * listeners are told of each change. removeItems returns an IndexedRemovals record, which restore
 * later puts back into the same list. View holders come from the nested factory, which maps three
 * view types to inflated layouts.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FeedAdapter3 implements FeedSink, SelectionHelper.Host<FeedItem2>, ItemDeleter.Callback {
    @NonNull
    public final ItemChangeNotifier notifier;
    @Nullable
    public StartPageBaseAdapter adapter;
    @NonNull
    public final ArrayList<FeedItem2> items;
    @NonNull
    public final ArrayList<FeedItem2> pendingItems;
    @NonNull
    public final HashMap<String, String> extras;
    @NonNull
    public final ListenerList<FeedSink.StateListener> stateListeners;
    public final ObservableRegistry sessionManager;
    public boolean hasLoaded;
    @NonNull
    public FeedSink.LoadState currentState;
    @NonNull
    public final ViewHolderFactoryImpl viewHolderFactory;

    public FeedAdapter3() {
        items = new ArrayList<>();
        pendingItems = new ArrayList<>();
        extras = new HashMap<>();
        notifier = new ItemChangeNotifier();
        stateListeners = new ListenerList<>();
        // The state starts as LOADING, so a first setState(LOADING) notifies no one.
        currentState = FeedSink.LoadState.LOADING;
        sessionManager = ObservableRegistry.getInstance();
        viewHolderFactory = new ViewHolderFactoryImpl();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener stateListener) {
        stateListeners.add(stateListener);
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // Returns the live backing list, so changes made through it bypass the notifier.
        return items;
    }

    public final void removeByKey(@NonNull Class clazz, @NonNull String id) {
        // Only subtypes of NamedStartpageItem are matched, which keeps the cast below from
        // failing. Any other class removes nothing.
        if (!NamedStartpageItem.class.isAssignableFrom(clazz)) {
            return;
        }

        ArrayList<FeedItem2> itemList = items;
        Iterator<FeedItem2> iter = items.iterator();
        while (iter.hasNext()) {
            FeedItem2 item = iter.next();
            if (clazz.isAssignableFrom(item.getClass())) {
                NamedStartpageItem newsItem = (NamedStartpageItem) item;
                // Items match when their title field equals id. Every matching item is removed,
                // not just the first.
                if (newsItem.title.equals(id)) {
                    // The index is read before removal, so the listener gets the position the item
                    // had. For example, removing the item at 2 reports notifyRemoved(2, 1), and a
                    // later match is reported at its already shifted position.
                    int index = itemList.indexOf(item);
                    // Removing through the iterator keeps the loop from throwing
                    // ConcurrentModificationException.
                    iter.remove();
                    notifier.notifyRemoved(index, 1);
                }
            }
        }
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener stateListener) {
        stateListeners.remove(stateListener);
    }

    public final void setState(@NonNull FeedSink.LoadState result) {
        // A repeated state is ignored, so listeners hear only real transitions, such as LOADING to
        // a different state.
        if (currentState != result) {
            currentState = result;
            ListenerList.ListenerIterator it = MultiListener.createInstance(stateListeners, stateListeners);
            while (it.hasNext()) {
                ((FeedSink.StateListener) it.next()).onStateChanged(result);
            }
        }
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        notifier.addListener(listener);
    }

    @Override
    public final void restore(IndexedRemovals<FeedItem2> diff) {
        // The adapter is refreshed only when reinsertInto reports a change and an adapter is
        // attached.
        if (diff.reinsertInto(items) && adapter != null) {
            adapter.notifyDataSetChanged();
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
        // Only getViewHolderFactory supplies a factory; asking for an item view factory always
        // throws.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return currentState;
    }

    @Override
    public final IndexedRemovals<FeedItem2> removeItems(Collection<FeedItem2> items) {
        // The parameter shadows the field. The diff is taken of the passed collection against this
        // source's own list, and the returned record is what restore takes to undo it.
        IndexedRemovals<FeedItem2> removals = IndexedRemovals.diff(items, this.items);
        // The adapter is not refreshed when nothing matched or when no adapter is attached.
        if (!removals.entries.isEmpty() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return removals;
    }

    @Override
    public final void deleteItems(@NonNull ArrayList items) {
        // Deletes the stored articles of the list passed in; this source's own items are not changed.
        ObservableRegistry.getInstance().delete(items);
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        notifier.removeListener(listener);
    }

    public static final class ViewHolderFactoryImpl implements ItemViewFactory {
        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup root, int viewType) {
            // Each layout is inflated against root with attachToRoot false, because the
            // RecyclerView adds the view itself. An unknown view type yields null.
            if (viewType == ChannelItem.ITEM_TYPE) {
                View view = LayoutInflater.from(root.getContext()).inflate(LayoutIds.offline_category_title, root, false);
                return new OfflineCategoryViewHolder(view);
            } else if (viewType == NewsItem4.VIEW_TYPE) {
                View view = LayoutInflater.from(root.getContext()).inflate(LayoutIds.reading_list_item, root, false);
                return new ReadingListItemViewHolder(view);
            } else if (viewType == SeeMoreItem.VIEW_TYPE) {
                View view = LayoutInflater.from(root.getContext()).inflate(LayoutIds.offline_category_seemore, root, false);
                return new SeeMoreViewHolder(view);
            } else {
                return null;
            }
        }
    }
}
