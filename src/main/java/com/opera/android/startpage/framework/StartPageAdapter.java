/*
 * Adapts a FeedSink to RecyclerView. Counts, view types and bound items are read from the sink's
 * list by position, and view holders come from the ItemViewFactory. A DataObserver added in the
 * constructor turns the sink's insert, remove and change events into range notifications. While
 * the adapter is attached, an AdapterBinder for that RecyclerView is registered with the
 * BinderRegistry and given the items; detaching unregisters it. View types the factory cannot
 * build get empty Space placeholders.
 */
package com.opera.android.startpage.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import unnamed.DefaultLayoutProvider;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.ItemViewFactory;

/** Adapts our data model to Android's view model for RecyclerView. */
public final class StartPageAdapter extends RecyclerView.Adapter {
    @NonNull public final FeedSink items;
    @NonNull public final ItemViewFactory holderFactory;
    @NonNull public final BinderRegistry binderRegistry;
    @Nullable public AdapterBinder binder;
    @Nullable public RecyclerView recyclerView;

    public StartPageAdapter(@NonNull FeedSink items, @NonNull ItemViewFactory holderFactory) {
        this.items = items;
        this.holderFactory = holderFactory;

        // The observer is added once per adapter and is not removed anywhere in this class.
        items.addListener(new DataObserver());
        DefaultLayoutProvider layoutProvider = new DefaultLayoutProvider();
        // The registry is built from a DefaultLayoutProvider and two nulls, and it is handed to
        // every holder on bind.
        binderRegistry = new BinderRegistry(layoutProvider, null, null);
    }

    @Override
    public int getItemCount() {
        return items.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position indexes the sink's list directly, so getCount must agree with the list size or
        // get throws.
        return items.getItems().get(position).getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The binder is registered before it receives the items, so it is already in the registry
        // when setItems runs.
        binder = new AdapterBinder(recyclerView, binderRegistry);
        binderRegistry.register(binder);
        binder.setItems(items);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // After this, holders attached or detached get a null RecyclerView.
        this.recyclerView = null;
        if (binder != null) {
            binderRegistry.unregister(binder);
            binder = null;
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns factory holders or
     * PlaceholderViewHolder, which extends ItemViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).onAttached(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).onDetached(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = holderFactory.createViewHolder(parent, viewType);
        // A null from the factory means the view type is unsupported; an empty Space keeps the
        // position filled instead of failing.
        if (holder == null) {
            Context context = parent.getContext();
            return new PlaceholderViewHolder(new Space(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        FeedItem2 item = items.getItems().get(position);
        // An empty payload list asks the holder for a full bind.
        itemHolder.bind(item, binderRegistry, Collections.<Object>emptyList());
    }

    /**
     * Index and count pass straight through; the count is the size of the inserted or changed
     * list.
     */
    public final class DataObserver implements ItemSource.Listener {
        @Override
        public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
            notifyItemRangeInserted(index, inserted.size());
        }

        @Override
        public void onItemsRemoved(int index, int removed) {
            notifyItemRangeRemoved(index, removed);
        }

        @Override
        public void onItemsChanged(
                int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
            notifyItemRangeChanged(index, changed.size(), payload);
        }
    }

    /**
     * Adds nothing to ItemViewHolder; it only wraps the placeholder view.
     */
    public static final class PlaceholderViewHolder extends ItemViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
