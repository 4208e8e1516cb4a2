/*
 * Presents a whole feed source as at most one outer item, a CarouselItem, whose adapter renders
 * every source item in a horizontal SnappingRecyclerView. DataObserver sends every source change
 * to refreshItems. That method inserts or removes the single item only when the source switches
 * between empty and non-empty. CarouselFactory inflates the inner recycler view, and
 * CarouselViewHolder attaches the padding decoration and a scroll listener that share the
 * section's idle-listener set, then swaps in the item's adapter on each bind. Load state,
 * lifecycle owner and state listeners are passed straight through to the source.
 */
package com.opera.android.startpage.common;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalSheet;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemDecorator;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.DefaultLayoutProvider;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemAdapter;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.HostLifecycleObserver;
import unnamed.RequestCodes2;
import unnamed.ViewLayoutUtils;

/**
 * Contains a list of {@link FeedItem2} items that is displayed as a carousel (horizontal recycler
 * view) in one item of the vertical startpage.
 */
public class CarouselSection implements FeedSink {
    /**
     * Converted from 8dp to pixels once, when the class loads.
     */
    public static final int itemSpacing = (int) DimenUtil.dpToPx(8.0f);
    /**
     * Read through App.appContext when the class loads, so that context must already exist.
     */
    public static final int seeMoreWidth = App.appContext.getResources()
            .getDimensionPixelSize(DimenIds.top_news_carousel_see_more_width);

    /**
     * Display width minus the horizontal padding on both sides: a 1080px display with 24px padding
     * gives 1032.
     */
    public static int getItemWidth() {
        int itemSideOffset = App.appContext.getResources()
                .getDimensionPixelSize(DimenIds.top_news_cluster_item_horizontal_padding);
        return DimenUtil.getDisplayWidth() - itemSideOffset * 2;
    }

    /**
     * Decides both whether the inner list gets a StartPaddingDecoration and whether
     * createCarouselItem passes an ItemPadding.
     */
    public final boolean hasStartPadding;
    public final int startPadding;

    @NonNull
    public final FeedSink source;
    /**
     * Mirrors whether items holds the carousel item; refreshItems compares against it so
     * notifications fire only on a change.
     */
    public boolean hasItems;

    @NonNull
    public final ArrayList items = new ArrayList<>();

    @NonNull
    public final ItemChangeNotifier listUpdater = new ItemChangeNotifier();

    @NonNull
    public final CarouselFactory delegate;

    @NonNull
    public final HashSet scrollListeners = new HashSet<>(1);

    @NonNull
    public final DefaultLayoutProvider sectionRegistry;

    @Nullable
    public final ItemRemovalSheet listener;

    /**
     * Called when a carousel's inner recycler view stops scrolling.
     */
    public interface IdleListener {
        void onIdle();
    }

    /**
     * Creates a new CarouselSection.
     *
     * @param source the list of items to display in the carousel
     * @param recycledViewPool optional pool to share views between multiple carousels
     * @param sectionRegistry registry used to display the items of the source list
     */
    public CarouselSection(@NonNull FeedSink source,
                           @Nullable RecyclerView.RecycledViewPool recycledViewPool,
                           @NonNull DefaultLayoutProvider sectionRegistry) {
        // Start padding is on, and a layout id of 0 makes BaseCarouselDelegate fall back to the
        // default carousel layout.
        this(source, recycledViewPool, sectionRegistry, true, 0);
    }

    /**
     * Creates a new CarouselSection.
     *
     * @param source the list of items to display in the carousel
     * @param recycledViewPool optional pool to share views between multiple carousels
     * @param sectionRegistry registry used to display the items of the source list
     * @param hasStartPadding true if the carousel has padding on the starting edge
     */
    public CarouselSection(@NonNull FeedSink source,
                           @Nullable RecyclerView.RecycledViewPool recycledViewPool,
                           @NonNull DefaultLayoutProvider sectionRegistry,
                           boolean hasStartPadding,
                           int layoutId) {
        // No super edge paddings, no width overrides and no removal sheet.
        this(source, recycledViewPool, sectionRegistry, false, hasStartPadding,
                null, null, layoutId, null);
    }

    /**
     * Creates a new CarouselSection.
     *
     * @param source the list of items to display in the carousel
     * @param recycledViewPool optional pool to share views between multiple carousels
     * @param sectionRegistry registry used to display the items of the source list
     * @param hasStartPadding true if the carousel has padding on the starting edge (locale
     *                        aware)
     */
    public CarouselSection(@NonNull FeedSink source,
                           @Nullable RecyclerView.RecycledViewPool recycledViewPool,
                           @NonNull DefaultLayoutProvider sectionRegistry,
                           boolean hasSuperEdgePaddings,
                           boolean hasStartPadding,
                           @Nullable Integer horizontalInsetOverride,
                           @Nullable Integer startPaddingOverride,
                           int recyclerViewId,
                           @Nullable ItemRemovalSheet bottomSheet) {
        this.hasStartPadding = hasStartPadding;
        // Example: an inset override of 16 with no start override gives startPadding 16 when
        // hasSuperEdgePaddings is false, and itemSpacing when it is true.
        int insetWidth = horizontalInsetOverride != null ?
                horizontalInsetOverride : itemSpacing;
        int startPaddingWidth = itemSpacing;
        if (startPaddingOverride != null) {
            startPaddingWidth = startPaddingOverride;
        } else if (!hasSuperEdgePaddings) {
            startPaddingWidth = insetWidth;
        }
        this.startPadding = startPaddingWidth;
        // The decoration's width follows the opposite rule from startPadding: insetWidth with
        // super edge paddings, itemSpacing without. With no overrides, both widths equal
        // itemSpacing.
        this.delegate = new CarouselFactory(hasStartPadding ?
                new StartPaddingDecoration(hasSuperEdgePaddings ? insetWidth : itemSpacing) :
                null, recycledViewPool, recyclerViewId, scrollListeners);

        this.source = source;
        this.sectionRegistry = sectionRegistry;
        // The observer keeps the section in step with later source changes, and refreshItems below
        // accounts for items the source already has.
        source.addListener(new DataObserver());
        listener = bottomSheet;

        refreshItems();
    }

    @Override
    @NonNull
    public final List<FeedItem2> getItems() {
        // A copy, so callers cannot change the section's own list.
        return new ArrayList(items);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    @NonNull
    public final FeedSink.LoadState getCurrentState() {
        return source.getCurrentState();
    }

    @Override
    @Nullable
    public final HostLifecycleObserver getLifecycleOwner() {
        return source.getLifecycleOwner();
    }

    @Override
    @NonNull
    public final ItemViewFactory getItemViewFactory() {
        // Always throws; the carousel's factory is returned by getViewHolderFactory.
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public ItemViewFactory getViewHolderFactory() {
        return delegate;
    }

    @Override
    public final void addStateListener(@NonNull FeedSink.StateListener callback) {
        source.addStateListener(callback);
    }

    /**
     * The inner list gets its adapter in CarouselViewHolder.onBound, so there is nothing to do at
     * section level.
     */
    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final void removeStateListener(@NonNull FeedSink.StateListener callback) {
        source.removeStateListener(callback);
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        // These listeners hear about the single carousel item, not about individual source items.
        listUpdater.addListener(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        listUpdater.removeListener(listener);
    }

    @NonNull
    public CarouselItem createCarouselItem() {
        Object failedViewTypes
                = StartPageBaseAdapter.failedViewTypes;

        // Each call builds a fresh adapter over the whole source. Items render through the
        // source's own factory, with the section registry, optional padding and removal sheet in
        // the binder registry.
        ItemViewFactory currentRegistry = source.getItemViewFactory();
        ItemPadding itemPadding = hasStartPadding ? new ItemPadding(startPadding) : null;
        BinderRegistry binderRegistry = new BinderRegistry(
                sectionRegistry,
                itemPadding,
                listener);
        StartPageBaseAdapter adapter
                = new StartPageBaseAdapter(source, currentRegistry, binderRegistry);

        return new CarouselItem(adapter);
    }

    /**
     * Example: when the source goes from 0 to 3 items, hasItems turns true, one item is added and
     * an insert is reported at 0. Going from 3 to 5 changes nothing. Going back to 0 clears the
     * list and reports one removal.
     */
    public final void refreshItems() {
        boolean shouldDisplay = source.getCount() > 0;
        if (hasItems != shouldDisplay) {
            hasItems = shouldDisplay;
            if (shouldDisplay) {
                items.add(createCarouselItem());
                listUpdater.notifyInserted(0, items);
            } else {
                int prevCount = items.size();
                items.clear();
                listUpdater.notifyRemoved(0, prevCount);
            }
        }
    }

    /**
     * Positions, payloads and item lists are ignored; every change reduces to the emptiness check
     * in refreshItems.
     */
    public final class DataObserver implements ItemSource.Listener {
        @Override
        public final void onItemsInserted(int position, @NonNull List<FeedItem2> newItems) {
            refreshItems();
        }

        @Override
        public final void onItemsRemoved(int position, int count) {
            refreshItems();
        }

        @Override
        public final void onItemsChanged(
            int position, @NonNull List<FeedItem2> newItems, @Nullable Object payload) {
            refreshItems();
        }
    }

    /**
     * Builds the inner recycler view for CarouselItem.VIEW_TYPE. Subclasses supply the view holder
     * and may change the snap mode or layout manager.
     */
    public static abstract class BaseCarouselDelegate implements ItemViewFactory {

        @Nullable
        public final StartPaddingDecoration paddingDecoration;
        @Nullable
        public final RecyclerView.RecycledViewPool recycledViewPool;
        public final int layoutResId;

        public BaseCarouselDelegate(
            @Nullable StartPaddingDecoration decoration,
            @Nullable RecyclerView.RecycledViewPool viewPool,
            int layoutResId) {
            paddingDecoration = decoration;
            recycledViewPool = viewPool;
            // 0 stands for no specific layout and selects the default carousel layout.
            this.layoutResId = layoutResId != 0 ?
                    layoutResId : LayoutIds.default_carousel_recycler_view;
        }

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int itemViewType) {
            // Any other view type yields null.
            if (itemViewType == CarouselItem.VIEW_TYPE) {
                Context context = parent.getContext();
                // The layout's root must be a SnappingRecyclerView, or the cast throws.
                SnappingRecyclerView recyclerView
                    = (SnappingRecyclerView) LayoutInflater.from(context)
                    .inflate(layoutResId, parent, false);
                recyclerView.setNestedScrollingEnabled(false);
                if (recycledViewPool != null) {
                    recyclerView.setRecycledViewPool(recycledViewPool);
                }
                // Snap flings to the start edge, one item per fling.
                recyclerView.setSlidAttract(getDefaultSnapMode());
                recyclerView.setSlidInterval(1);
                LinearLayoutManager layoutManager = createLayoutManager(context, recyclerView);
                // Children return to the recycled view pool when the list is detached, which lets
                // carousels that share a pool reuse them.
                layoutManager.setRecycleChildrenOnDetach(true);
                recyclerView.setLayoutManager(layoutManager);
                return createViewHolder(recyclerView);
            }
            return null;
        }

        @NonNull
        public SnappingRecyclerView.SnapMode getDefaultSnapMode() {
            return SnappingRecyclerView.SnapMode.START;
        }

        @NonNull
        public abstract ItemViewHolder createViewHolder(@NonNull SnappingRecyclerView recyclerView);

        @NonNull
        public LinearLayoutManager createLayoutManager(@NonNull Context context, @NonNull SnappingRecyclerView recyclerView) {
            return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        }
    }

    /**
     * Carries the section's idle-listener set into each holder it creates.
     */
    public static final class CarouselFactory extends BaseCarouselDelegate {
        @Nullable
        public final HashSet scrollListeners;

        public CarouselFactory(
            @Nullable StartPaddingDecoration paddingDecoration,
            @Nullable RecyclerView.RecycledViewPool recycledViewPool,
            int layoutId,
            @Nullable HashSet scrollListeners) {
            super(paddingDecoration, recycledViewPool, layoutId);
            this.scrollListeners = scrollListeners;
        }

        @Override
        @NonNull
        public final ItemViewHolder createViewHolder(@NonNull SnappingRecyclerView recyclerView) {
            return new CarouselViewHolder(recyclerView, paddingDecoration, scrollListeners);
        }
    }

    /**
     * Decoration and scroll listener are added once in the constructor, while the adapter is set
     * again on each bind.
     */
    public static class CarouselViewHolder extends ItemViewHolder {
        @NonNull
        public final RecyclerView recyclerView;

        /**
         * Creates a new viewholder.
         */
        public CarouselViewHolder(
            @NonNull final SnappingRecyclerView snappingView,
            @Nullable StartPaddingDecoration paddingDecoration,
            @Nullable HashSet scrollListeners
        ) {
            super(snappingView);
            recyclerView = snappingView;

            registerRecyclerViewForMarkLayoutDirty(snappingView);
            registerRecyclerViewForAutoSaveRestoreInstanceState(snappingView);

            if (paddingDecoration != null) {
                recyclerView.addItemDecoration(paddingDecoration);
            }

            // The listener keeps this holder so it can read the recycler view's scroll range and
            // offset.
            final CarouselScrollListener listener = new CarouselScrollListener(this,
                    scrollListeners);
            recyclerView.addOnScrollListener(listener);
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            // Only CarouselItem can be bound here; any other item makes the cast throw.
            final CarouselItem carouselItem = (CarouselItem) item;

            RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
            // Rebinding the same adapter is skipped. Otherwise swapAdapter with true removes and
            // recycles the old adapter's views.
            if (currentAdapter != carouselItem.adapter) {
                if (currentAdapter != null) {
                    recyclerView.swapAdapter(carouselItem.adapter, true);
                } else {
                    recyclerView.setAdapter(carouselItem.adapter);
                }
            }
        }

        @Override
        public void onUnbound() {
            super.onUnbound();
            // Clearing the adapter means the next onBound takes the setAdapter branch.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * The item that contains the {@link SnappingRecyclerView} in the parent section's adapter.
     */
    public static final class CarouselItem extends FeedItem2 {
        /**
         * Assigned once when the class loads and shared by every carousel item; createViewHolder
         * matches on it.
         */
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final StartPageBaseAdapter adapter;
        public boolean loaded;

        public CarouselItem(@NonNull StartPageBaseAdapter pageAdapter) {
            adapter = pageAdapter;
        }

        @Override
        public final int getViewType() {
            return VIEW_TYPE;
        }
    }

    /**
     * Offsets only the first item, on its leading edge: left in left-to-right layouts, right in
     * right-to-left layouts.
     */
    public static final class StartPaddingDecoration extends RecyclerView.ItemDecoration {
        public final int padding;

        public StartPaddingDecoration(int startPadding) {
            padding = startPadding;
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                         RecyclerView parent, RecyclerView.State state) {
            // The rect is reset first, so every item other than the first gets no offset.
            outRect.set(0, 0, 0, 0);

            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = state.getItemCount();
            // Views without an adapter position, such as ones being removed, get no offset.
            if (itemPosition != RecyclerView.NO_POSITION) {
                if (itemCount != 0 && itemPosition == 0) {
                    boolean rtl = ViewLayoutUtils.isRtl(view);
                    if (rtl) {
                        outRect.set(0, 0, padding, 0);
                    } else {
                        outRect.set(padding, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Reports one fixed margin, passed as the third of four values, to each listener at
     * registration.
     */
    public static final class ItemPadding implements ItemDecorator {

        public final int padding;

        public ItemPadding(int itemPadding) {
            padding = itemPadding;
        }

        @Override
        public final void addListener(@NonNull final ItemDecorator.Listener listener) {
            listener.onMarginsChanged(0, 0, padding, 0);
        }

        // The padding never changes, so a listener has nothing to stop hearing.
        @Override
        public final void removeListener(@NonNull ItemDecorator.Listener listener) {
        }
    }
}
