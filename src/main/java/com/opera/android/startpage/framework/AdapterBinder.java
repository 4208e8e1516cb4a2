package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import unnamed.FeedItem2;

/**
 * Ties the items of one adapter to the RecyclerView that shows them: every item of the source
 * gets this binder while it is in the source, so that an item can find its list and position.
 */
public final class AdapterBinder implements ItemSource.Listener {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BinderRegistry registry;
    @Nullable
    public ItemSource items;
    /** The items that currently carry this binder. */
    private final Set<FeedItem2> attached = Collections.newSetFromMap(new IdentityHashMap<>());

    public AdapterBinder(@NonNull RecyclerView recyclerView, @NonNull BinderRegistry registry) {
        this.recyclerView = recyclerView;
        this.registry = registry;
    }

    /** Switches to another source (or to none): the old items lose this binder, the new get it. */
    public void setItems(@Nullable ItemSource source) {
        if (items == source) {
            return;
        }
        if (items != null) {
            items.removeListener(this);
            attach(items.getItems(), false);
        }
        items = source;
        if (source != null) {
            source.addListener(this);
            attach(source.getItems(), true);
        }
    }

    private void attach(@NonNull List<FeedItem2> list, boolean attach) {
        for (FeedItem2 item : list) {
            if (attach) {
                item.binder = this;
                attached.add(item);
            } else {
                detach(item);
            }
        }
    }

    private void detach(@NonNull FeedItem2 item) {
        attached.remove(item);
        if (item.binder == this) {
            item.binder = null;
        }
    }

    /** The list stopped scrolling: the visible share of its holders is measured again. */
    public void onScrollIdle() {
        if (registry.layoutProvider != null) {
            registry.layoutProvider.update(recyclerView);
        }
    }

    /** The adapter position of the item in the current source, or -1. */
    public int indexOf(@NonNull FeedItem2 item) {
        return items == null ? -1 : items.getItems().indexOf(item);
    }

    @Override
    public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
        attach(inserted, true);
    }

    @Override
    public void onItemsRemoved(int index, int removed) {
        // The removed items are not named, so every attached item that left the source loses
        // this binder.
        if (items == null) {
            return;
        }
        Set<FeedItem2> present = Collections.newSetFromMap(new IdentityHashMap<>());
        present.addAll(items.getItems());
        for (FeedItem2 item : new java.util.ArrayList<>(attached)) {
            if (!present.contains(item)) {
                detach(item);
            }
        }
    }

    @Override
    public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
        attach(changed, true);
    }
}
