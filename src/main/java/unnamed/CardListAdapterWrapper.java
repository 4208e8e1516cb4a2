/*
 * Wraps another feed sink so that its whole list appears as at most one row: an AdapterItem
 * holding a StartPageBaseAdapter over the delegate, shown as a nested vertical RecyclerView. An
 * ItemsObserver registered on the delegate calls updateHasItems on every insert, change or
 * removal. That call adds the row when the delegate gains its first item and removes it when the
 * delegate empties, reporting each change through updateNotifier. Load state, state listeners and
 * the lifecycle owner go straight to the delegate, while ViewFactory and RecyclerHolder create and
 * bind the nested list.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed sink that shows the items of another sink inside a single nested RecyclerView item.
 */
public final class CardListAdapterWrapper implements FeedSink {

    /**
     * 类型是 CardListAdapterWrapper.AdapterItem
     */
    public final ArrayList<FeedItem2> items = new ArrayList<>();
    /**
     * Reports this wrapper's own row insertions and removals to the listeners added through
     * addListener.
     */
    public final ItemChangeNotifier updateNotifier = new ItemChangeNotifier();
    @NonNull
    public final FeedSink delegate;
    public final DefaultLayoutProvider layoutState;
    public final ViewFactory viewFactory;
    /**
     * Whether the delegate had items at the last check, so updateHasItems acts only when this
     * flips. It starts false, so a delegate that is already non-empty gets its row during
     * construction.
     */
    public boolean hasItems;

    /**
     * 如果 itemDecoration == null,就不会给 RecyclerView 添加 ItemDecoration
     */
    public CardListAdapterWrapper(
            @NonNull FeedSink delegate,
            @Nullable RecyclerView.ItemDecoration itemDecoration
    ) {
        this.viewFactory = new ViewFactory(itemDecoration);
        this.delegate = delegate;
        // Must exist before updateHasItems runs below, because building the row's BinderRegistry
        // reads it.
        this.layoutState = new DefaultLayoutProvider();
        this.delegate.addListener(new ItemsObserver());
        // The observer only sees later changes, so the row is synced here with the delegate's
        // current count.
        this.updateHasItems();
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        // Returns a copy, so callers cannot change the list that the notifier positions refer to.
        return new ArrayList<>(items);
    }

    /**
     * Keeps items at size 0 or 1. Example: when the delegate count goes from 0 to 3, hasItems
     * flips to true, one AdapterItem is added and notifyInserted(0, items) fires. Later changes
     * that leave the count above 0 do nothing. When the count drops back to 0, the list is cleared
     * and the removal of 1 row at position 0 is reported.
     */
    public final void updateHasItems() {
        final boolean hasItemsNow = delegate.getCount() > 0;
        if (hasItems != hasItemsNow) {
            hasItems = hasItemsNow;
            if (hasItemsNow) {
                // A new adapter is built each time the row reappears; every one of them shares
                // layoutState.
                items.add(new AdapterItem(
                        new StartPageBaseAdapter(
                                delegate,
                                delegate.getViewHolderFactory(),
                                new BinderRegistry(layoutState, null, null)
                        )
                ));
                updateNotifier.notifyInserted(0, items);
            } else {
                // The size is read before clear so that the removal count matches the rows that
                // were there.
                int currentSize = items.size();
                items.clear();
                updateNotifier.notifyRemoved(0, currentSize);
            }
        }
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return delegate.getCurrentState();
    }

    /**
     * Does nothing; the nested RecyclerView gets its adapter in RecyclerHolder.onBound instead.
     */
    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public int getCount() {
        // This is 0 or 1, the number of wrapper rows, not the delegate's item count.
        return items.size();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        updateNotifier.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        updateNotifier.removeListener(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        // Only getViewHolderFactory gives a usable factory here; this method always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void addStateListener(@NonNull StateListener observer) {
        delegate.addStateListener(observer);
    }

    @Override
    public void removeStateListener(@NonNull StateListener observer) {
        delegate.removeStateListener(observer);
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return delegate.getLifecycleOwner();
    }

    /**
     * An inner class so that its callbacks reach this wrapper's updateHasItems. The positions and
     * items passed in are ignored, since only the delegate's count decides the row.
     */
    public final class ItemsObserver implements ItemSource.Listener {

        @Override
        public void onItemsInserted(int position, @NonNull List<FeedItem2> items) {
            updateHasItems();
        }

        @Override
        public void onItemsChanged(int position, @NonNull List<FeedItem2> items, @Nullable Object payload) {
            updateHasItems();
        }

        @Override
        public void onItemsRemoved(int position, int count) {
            updateHasItems();
        }
    }

    public static final class AdapterItem extends FeedItem2 {

        /**
         * Drawn once from RequestCodes2.nextRequestCode when the class loads; ViewFactory compares
         * the requested view type against it.
         */
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        public final StartPageBaseAdapter adapter;

        public AdapterItem(@NonNull StartPageBaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }

    }

    /**
     * 持有嵌套的 RecyclerView
     */
    public final class RecyclerHolder extends ItemViewHolder {
        public final RecyclerView recycler;
        public AdapterItem boundItem;

        public RecyclerHolder(RecyclerView recycler) {
            super(recycler);
            this.recycler = recycler;
            registerRecyclerViewForMarkLayoutDirty(recycler);
            registerRecyclerViewForAutoSaveRestoreInstanceState(recycler);
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            boundItem = (AdapterItem) item;

            RecyclerView recycler = this.recycler;
            // Binding the same adapter again is skipped, so a nested list that is already bound is
            // not reset.
            if (recycler.getAdapter() != boundItem.adapter) {
                if (recycler.getAdapter() != null) {
                    // With true, swapAdapter removes and recycles the old adapter's views. A fresh
                    // holder with no adapter yet uses setAdapter instead.
                    recycler.swapAdapter(boundItem.adapter, true /*removeAndRecycleExistingViews*/);
                } else {
                    recycler.setAdapter(boundItem.adapter);
                }
            }

        }

        @Override
        public void onUnbound() {
            super.onUnbound();

            // Clearing the adapter on unbind drops the RecyclerView's reference to the delegate's
            // adapter until the next bind.
            recycler.setAdapter(null);
        }
    }

    /**
     * 为 {@link AdapterItem} 创建承载嵌套 RecyclerView 的 ViewHolder
     */
    public final class ViewFactory implements ItemViewFactory {
        @Nullable
        public final RecyclerView.ItemDecoration itemDecoration;

        public ViewFactory(@Nullable RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
        }

        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only AdapterItem rows are handled; any other view type gets null.
            if (viewType == AdapterItem.VIEW_TYPE) {

                RecyclerView recycler = new RecyclerView(parent.getContext());
                // Turned off so that the inner list does not take part in nested scrolling with
                // the outer list.
                recycler.setNestedScrollingEnabled(false);
                if (itemDecoration != null) {
                    // The same decoration object is added to every nested list this factory
                    // creates.
                    recycler.addItemDecoration(itemDecoration);
                }
                recycler.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
                LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
                // Makes the layout manager recycle its child views when the RecyclerView is
                // detached from the window.
                layoutManager.setRecycleChildrenOnDetach(true);
                recycler.setLayoutManager(layoutManager);
                return new RecyclerHolder(recycler);
            }
            return null;
        }
    }

}
