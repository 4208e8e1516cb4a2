package com.opera.android.startpage.framework;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.DarkModeUtils;
import unnamed.FeedItem2;
import unnamed.ThrottledClickListener;

/**
 * Base of the view holders of the start page lists. It keeps the bound item and the registry it
 * was bound through, applies the registry's insets, tells subclasses when its view is attached and
 * shown or detached and hidden, and saves the scroll state of nested lists per item.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemDecorator.Listener {
    /** View type of a holder that shows no item type of its own. */
    public static final int NO_TYPE = -1;
    /** Key of the saved state of a nested list that is the holder's own item view. */
    public static final int itemViewStateId = View.generateViewId();
    /** The saved layout states of nested lists, per item and per list id. */
    public static final Map<FeedItem2, SparseArray<Parcelable>> savedNestedStates = new WeakHashMap<>();

    @Nullable
    public FeedItem2 boundItem;
    @Nullable
    public BinderRegistry binderRegistry;
    @Nullable
    public Set<RecyclerView> nestedRecyclerViews;
    @Nullable
    public Set<RecyclerView> layoutDirtyRecyclerViews;
    @Nullable
    public RecyclerView parentRecyclerView;
    public boolean attached;
    public boolean attachedAndPageSelected;
    public int visiblePercent;
    /** The news backend that a feed card's holder reaches (FeedItemViewHolder; ActionClickListener4 kind 3). */
    @Nullable
    public com.opera.android.news.newsfeed.NewsFeedBackend newsFeedBackend;
    /** Dark mode last applied through onDarkModeChanged: -1 none yet, 0 light, 1 dark. */
    private int appliedDarkMode = -1;
    @Nullable
    private DarkModeUtils.Observer darkModeObserver;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int getDimensionPixelSize(int id) {
        return App.appContext.getResources().getDimensionPixelSize(id);
    }

    @NonNull
    public static com.opera.android.news.newsfeed.NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    /** Reports a tap on one of the holder's controls for the bound item; unbound, nothing is sent. */
    public void reportUiClick(@NonNull unnamed.NewsUiElement element, @Nullable String detail) {
        FeedItem2 item = getItem();
        if (item != null) {
            item.reportUiElement(element, detail);
        }
    }

    public final void reportUiClick(@NonNull unnamed.NewsUiElement element) {
        reportUiClick(element, null);
    }

    /**
     * Wraps a click listener of this holder's views: quick repeated taps are dropped, and so is a
     * tap that arrives while no item is bound (a recycled view).
     */
    @NonNull
    public final View.OnClickListener semiBlock(@NonNull View.OnClickListener listener) {
        return ThrottledClickListener.throttle(v -> {
            if (boundItem != null) {
                listener.onClick(v);
            }
        });
    }

    @Nullable
    public FeedItem2 getItem() {
        return boundItem;
    }

    public boolean isBound() {
        return boundItem != null;
    }

    /**
     * Binds an item. A different item than the bound one unbinds that first; the same item with
     * payloads is only updated.
     */
    public final void bind(@NonNull FeedItem2 item, @Nullable BinderRegistry registry, @Nullable List<Object> payloads) {
        if (boundItem == item && payloads != null && !payloads.isEmpty()) {
            onItemUpdated(item, true);
            return;
        }
        if (boundItem != null) {
            unbind();
        }
        boundItem = item;
        binderRegistry = registry;
        if (registry != null) {
            registry.onBound(this);
        }
        onBound(item);
        appliedDarkMode = -1;
        if (nestedRecyclerViews != null) {
            for (RecyclerView rv : nestedRecyclerViews) {
                rv.post(() -> restoreNestedState(rv));
            }
        }
    }

    public final void unbind() {
        FeedItem2 item = boundItem;
        if (item == null) {
            return;
        }
        if (nestedRecyclerViews != null) {
            for (RecyclerView rv : nestedRecyclerViews) {
                saveNestedState(item, rv);
            }
        }
        onUnbound();
        if (binderRegistry != null) {
            binderRegistry.onUnbound(this);
        }
        boundItem = null;
        binderRegistry = null;
    }

    /** Gives a nested list back the scroll state it had when this item was last shown. */
    private void restoreNestedState(@NonNull RecyclerView rv) {
        Set<RecyclerView> set = nestedRecyclerViews;
        FeedItem2 item = boundItem;
        if (set == null || !set.contains(rv) || item == null) {
            return;
        }
        int id = rv == itemView ? itemViewStateId : rv.getId();
        SparseArray<Parcelable> states = savedNestedStates.get(item);
        Parcelable state = id == View.NO_ID || states == null ? null : states.get(id);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (state != null && lm != null) {
            lm.onRestoreInstanceState(state);
        }
    }

    private void saveNestedState(@NonNull FeedItem2 item, @NonNull RecyclerView rv) {
        int id = rv == itemView ? itemViewStateId : rv.getId();
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (id == View.NO_ID || lm == null) {
            return;
        }
        SparseArray<Parcelable> states = savedNestedStates.get(item);
        if (states == null) {
            states = new SparseArray<>();
            savedNestedStates.put(item, states);
        }
        states.put(id, lm.onSaveInstanceState());
    }

    /** Called after an item was bound. */
    public void onBound(@NonNull FeedItem2 item) {
        itemView.refreshDrawableState();
    }

    /** Called before the bound item is let go. */
    public void onUnbound() {
        itemView.clearAnimation();
    }

    /** Called when the bound item changed and asks for a partial update. */
    public void onItemUpdated(@NonNull FeedItem2 item, boolean partial) {
        if (!partial) {
            onUnbound();
        }
        onBound(item);
    }

    /**
     * Calls onDarkModeChanged before the view is drawn whenever the dark mode differs from the one
     * last applied, and once after each bind, while the view is attached.
     */
    public final void registerOnDarkModeChanged() {
        if (darkModeObserver != null) {
            return;
        }
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                watchDarkMode();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
            }
        });
        watchDarkMode();
    }

    private void watchDarkMode() {
        if (darkModeObserver != null) {
            darkModeObserver.release();
        }
        darkModeObserver = DarkModeUtils.Observer.observe(itemView, () -> {
            boolean dark = DarkModeUtils.isDarkMode(itemView.getContext());
            if (appliedDarkMode != (dark ? 1 : 0)) {
                appliedDarkMode = dark ? 1 : 0;
                onDarkModeChanged(dark);
            }
            watchDarkMode();
        });
    }

    public void onDarkModeChanged(boolean darkMode) {
        itemView.refreshDrawableState();
        itemView.invalidate();
    }

    public boolean isVisibleRegardlessLayoutState() {
        return false;
    }

    public boolean maybeWebViewExists() {
        return itemView instanceof WebView;
    }

    /** The visible share of the item view, in percent, as last measured by the list's tracker. */
    public int getVisiblePercent() {
        return visiblePercent;
    }

    public void onVisibilityChanged(int percent) {
        visiblePercent = percent;
        // The bound item's tracker tells the listeners registered on the item (holders, ads).
        FeedItem2 item = boundItem;
        if (item != null) {
            item.kind.update(item, percent);
        }
    }

    // Insets: the registry's decorator reports them through onMarginsChanged. setInsets,
    // applyMargins and setLeftTopRightBottomPadding are the steps subclasses may adjust; each
    // hands on to the next.
    @Override
    public final void onMarginsChanged(int left, int top, int right, int bottom) {
        setInsets(left, top, right, bottom);
    }

    public void setInsets(int left, int top, int right, int bottom) {
        applyMargins(left, top, right, bottom);
    }

    public void applyMargins(int left, int top, int right, int bottom) {
        setLeftTopRightBottomPadding(left, top, right, bottom);
    }

    public void setLeftTopRightBottomPadding(int left, int top, int right, int bottom) {
        itemView.setPaddingRelative(left, top, right, bottom);
    }

    // Window attachment, called by the adapter. The steps below each hand on to the next.
    public void onAttached(@Nullable RecyclerView recyclerView) {
        parentRecyclerView = recyclerView;
        onAttachToRecyclerView(recyclerView);
    }

    public void onAttachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (layoutDirtyRecyclerViews != null) {
            for (RecyclerView rv : layoutDirtyRecyclerViews) {
                rv.requestLayout();
            }
        }
        onViewAttached();
    }

    public void onViewAttached() {
        onActivated();
    }

    public void onActivated() {
        attached = true;
        dispatchAttachedAndPageSelected(parentRecyclerView);
    }

    public void onDetached(@Nullable RecyclerView recyclerView) {
        onDetachFromRecyclerView(recyclerView);
        parentRecyclerView = null;
    }

    public void onDetachFromRecyclerView(@Nullable RecyclerView recyclerView) {
        onViewDetached();
    }

    public void onViewDetached() {
        onDeactivated();
    }

    public void onDeactivated() {
        attached = false;
        dispatchDetachedOrPageDeselected(parentRecyclerView);
    }

    public final void dispatchAttachedAndPageSelected(@Nullable RecyclerView recyclerView) {
        if (!attachedAndPageSelected) {
            attachedAndPageSelected = true;
            onAttachedAndPageSelected();
        }
    }

    public final void attachAndSelectPage(@Nullable RecyclerView recyclerView) {
        dispatchAttachedAndPageSelected(recyclerView);
    }

    public final void dispatchDetachedOrPageDeselected(@Nullable RecyclerView recyclerView) {
        if (attachedAndPageSelected) {
            attachedAndPageSelected = false;
            onDetachedOrPageDeselected();
        }
    }

    public final void detachOrDeselectPage(@Nullable RecyclerView recyclerView) {
        dispatchDetachedOrPageDeselected(recyclerView);
    }

    /** Called once the view is attached and its page is the selected one. */
    public void onAttachedAndPageSelected() {
        visiblePercent = itemView.isShown() ? visiblePercent : 0;
    }

    /** Called once the view is detached or its page is no longer selected. */
    public void onDetachedOrPageDeselected() {
        visiblePercent = 0;
    }

    // Recycling, called by the adapter; each step hands on to the next.
    public void onRecycled() {
        onRecycled(parentRecyclerView);
    }

    public void onRecycled(@Nullable RecyclerView recyclerView) {
        onViewRecycled();
    }

    public void onViewRecycled() {
        release();
    }

    public void release() {
        unbind();
        itemView.setAlpha(1f);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
    }

    public final void registerRecyclerViewForMarkLayoutDirty(@NonNull RecyclerView recyclerView) {
        if (layoutDirtyRecyclerViews == null) {
            layoutDirtyRecyclerViews = Collections.newSetFromMap(new WeakHashMap<>());
        }
        layoutDirtyRecyclerViews.add(recyclerView);
    }

    public final void unregisterRecyclerViewForMarkLayoutDirty(@NonNull RecyclerView recyclerView) {
        if (layoutDirtyRecyclerViews != null) {
            layoutDirtyRecyclerViews.remove(recyclerView);
        }
    }

    public final void registerRecyclerViewForAutoSaveRestoreInstanceState(@NonNull RecyclerView recyclerView) {
        if (nestedRecyclerViews == null) {
            nestedRecyclerViews = Collections.newSetFromMap(new WeakHashMap<>());
        }
        nestedRecyclerViews.add(recyclerView);
    }

    public final void unregisterRecyclerViewForAutoSaveRestoreInstanceState(@NonNull RecyclerView recyclerView) {
        if (nestedRecyclerViews != null) {
            nestedRecyclerViews.remove(recyclerView);
        }
    }
}
