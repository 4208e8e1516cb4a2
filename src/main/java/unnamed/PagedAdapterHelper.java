package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A start page list section: the items of a source, then a spinner row while the state source is
 * LOADING, or an empty row once it is LOADED with no items. Its view factories make the rows'
 * holders, then hand every other view type to the source's own factories.
 */
public class PagedAdapterHelper implements FeedSink, FeedSink.StateListener, ItemSource.Listener {
    @NonNull
    public final ItemSource items;
    @Nullable
    public final FeedSink stateSource;
    @Nullable
    public final ItemListSource spinner;
    @Nullable
    public final ItemListSource empty;
    @Nullable
    public final HostLifecycleObserver parent;
    /** Makes the holders of this section's items when it is shown on its own. */
    @NonNull
    public final ItemViewFactory viewFactory;
    /** Made on first use: a source that has no carousel views throws when asked for them. */
    @Nullable
    private ItemViewFactory carouselFactory;
    /** Whether the section follows its state source; off when an owner hands it the state. */
    public boolean enabled = true;
    @NonNull
    public LoadState state;
    @NonNull
    private List<FeedItem2> rows = Collections.emptyList();
    private final List<ItemSource.Listener> listeners = new ArrayList<>();
    private final List<StateListener> stateListeners = new ArrayList<>();

    public PagedAdapterHelper(@NonNull ItemSource items) {
        this(items, items instanceof FeedSink ? (FeedSink) items : null, null, null);
    }

    public PagedAdapterHelper(@NonNull ItemSource items, @Nullable FeedSink stateSource,
            @Nullable ItemListSource spinner, @Nullable ItemListSource empty) {
        this.items = items;
        this.stateSource = stateSource;
        this.spinner = spinner;
        this.empty = empty;
        FeedSink content = items instanceof FeedSink ? (FeedSink) items : null;
        parent = stateSource != null ? stateSource.getLifecycleOwner()
                : content != null ? content.getLifecycleOwner() : null;
        viewFactory = combine(content != null ? content.getViewHolderFactory() : null);
        state = stateSource != null ? stateSource.getCurrentState() : LoadState.LOADED;
        items.addListener(this);
        if (stateSource != null) {
            stateSource.addStateListener(s -> {
                if (enabled) onStateChanged(s);
            });
        }
        updateRows();
    }

    @NonNull
    private ItemViewFactory combine(@Nullable ItemViewFactory content) {
        return (parent, viewType) -> {
            for (ItemListSource row : new ItemListSource[] {spinner, empty}) {
                ItemViewHolder holder = row == null ? null : row.getViewHolderFactory().createViewHolder(parent, viewType);
                if (holder != null) return holder;
            }
            return content == null ? null : content.createViewHolder(parent, viewType);
        };
    }

    /** The row items the section shows after the source's items in the current state. */
    @NonNull
    private List<FeedItem2> currentRows() {
        ItemListSource row = state == LoadState.LOADING ? spinner
                : state == LoadState.LOADED && items.getCount() == 0 ? empty : null;
        return row == null ? Collections.emptyList() : row.getItems();
    }

    private void updateRows() {
        List<FeedItem2> next = currentRows();
        if (next.equals(rows)) return;
        int start = items.getCount();
        int removed = rows.size();
        rows = new ArrayList<>(next);
        for (ItemSource.Listener l : new ArrayList<>(listeners)) {
            if (removed > 0) l.onItemsRemoved(start, removed);
            if (!rows.isEmpty()) l.onItemsInserted(start, rows);
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        // The source's items (live), then the rows shown at this moment.
        final List<FeedItem2> head = items.getItems();
        final List<FeedItem2> tail = rows;
        return new AbstractList<FeedItem2>() {
            @Override
            public FeedItem2 get(int index) {
                return index < head.size() ? head.get(index) : tail.get(index - head.size());
            }

            @Override
            public int size() {
                return head.size() + tail.size();
            }
        };
    }

    @Override
    public int getCount() {
        return items.getCount() + rows.size();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        listeners.remove(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return state;
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        stateListeners.remove(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        if (carouselFactory == null) {
            carouselFactory = combine(items instanceof FeedSink ? ((FeedSink) items).getItemViewFactory() : null);
        }
        return carouselFactory;
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return parent;
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    /** Tells the source that the section is shown in the given list. */
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        if (items instanceof FeedSink) ((FeedSink) items).attachTo(recyclerView);
    }

    /** Takes a new load state (from the state source, or from an owner that drives it). */
    @Override
    public void onStateChanged(@NonNull LoadState newState) {
        if (newState == state) return;
        state = newState;
        updateRows();
        for (StateListener l : new ArrayList<>(stateListeners)) l.onStateChanged(newState);
    }

    @Override
    public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
        for (ItemSource.Listener l : new ArrayList<>(listeners)) l.onItemsInserted(index, inserted);
        updateRows();
    }

    @Override
    public void onItemsRemoved(int index, int removed) {
        for (ItemSource.Listener l : new ArrayList<>(listeners)) l.onItemsRemoved(index, removed);
        updateRows();
    }

    @Override
    public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
        for (ItemSource.Listener l : new ArrayList<>(listeners)) l.onItemsChanged(index, changed, payload);
    }

    /**
     * A one-row list: the layout given, inflated as it is; a click on it runs the action, if any.
     * The spinner and empty rows of a section are such lists.
     */
    public static class Row implements ItemListSource {
        public final int layoutId;
        @Nullable
        public final View.OnClickListener action;
        @NonNull
        public final FeedItem2 item;
        /** Observers of the row; it never changes, so they are kept but never told anything. */
        private final List<ItemSource.Listener> listeners = new ArrayList<>();
        private final List<StateListener> stateListeners = new ArrayList<>();

        public Row(int layoutId, @Nullable View.OnClickListener action) {
            this.layoutId = layoutId;
            this.action = action;
            this.item = new FeedItem2() {
                @Override
                public int getViewType() {
                    return Row.this.layoutId;
                }
            };
        }

        @NonNull
        @Override
        public List<FeedItem2> getItems() {
            return Collections.singletonList(item);
        }

        @Override
        public void addListener(@NonNull ItemSource.Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(@NonNull ItemSource.Listener listener) {
            listeners.remove(listener);
        }

        @NonNull
        @Override
        public LoadState getCurrentState() {
            return LoadState.LOADED;
        }

        @Override
        public void addStateListener(@NonNull StateListener listener) {
            stateListeners.add(listener);
        }

        @Override
        public void removeStateListener(@NonNull StateListener listener) {
            stateListeners.remove(listener);
        }

        @NonNull
        @Override
        public ItemViewFactory getViewHolderFactory() {
            return (parent, viewType) -> {
                if (viewType != layoutId) return null;
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                if (action != null) view.setOnClickListener(action);
                return new ItemViewHolder(view);
            };
        }

        @NonNull
        @Override
        public ItemViewFactory getItemViewFactory() {
            return getViewHolderFactory();
        }

        @Nullable
        @Override
        public HostLifecycleObserver getLifecycleOwner() {
            return null;
        }

        @Override
        public void attachTo(@NonNull RecyclerView recyclerView) {
            // A fixed row loads nothing for the list it is shown in.
        }
    }
}
