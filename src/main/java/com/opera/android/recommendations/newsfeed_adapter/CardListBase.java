package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeedItem2;
import unnamed.KeyedFeedItem;

/**
 * The cards of a news feed list. It owns its items (as their {@link FeedItem2.Container}), tells
 * the {@link #changeNotifier} listeners about insertions, removals and changes, and remembers which
 * cards have a linked {@link KeyedFeedItem} placed right after them.
 */
public class CardListBase implements FeedItem2.Container, FeedItemBinder {
    @NonNull
    public final ArrayList<FeedItem2> items = new ArrayList<>();

    @NonNull
    public final ItemChangeNotifier changeNotifier = new ItemChangeNotifier();

    /** Card -> the keyed item inserted after it. */
    @NonNull
    private final Map<FeedItem2, KeyedFeedItem> linkedItems = new IdentityHashMap<>();

    /**
     * Position to move the list to on the next {@link #bind}, or -1 when none is pending. A
     * successful refresh resets it (ImageLoadCallback2).
     */
    public int pendingPosition = -1;

    /**
     * Handles the item callbacks instead of the default removal and change handling when set;
     * CardList sets an {@link ItemRemovalListener}, which also removes a card's linked item.
     */
    @Nullable
    public FeedItem2.ChangeListener changeListener;

    public final int size() {
        return items.size();
    }

    /** Inserts items at index (clamped to the list) and becomes their owner. */
    public void addItems(int index, @NonNull List<? extends FeedItem2> newItems) {
        if (newItems.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(index, items.size()));
        for (FeedItem2 item : newItems) {
            item.owner = this;
        }
        items.addAll(at, newItems);
        changeNotifier.notifyInserted(at, new ArrayList<>(newItems));
    }

    public final void addItems(@NonNull List<? extends FeedItem2> newItems) {
        addItems(items.size(), newItems);
    }

    /**
     * Places linked right after card and records the link. Does nothing when card is not in the
     * list.
     */
    public void insertLinkedItem(@NonNull FeedItem2 card, @NonNull KeyedFeedItem linked) {
        int index = items.indexOf(card);
        if (index < 0) {
            return;
        }
        KeyedFeedItem previous = linkedItems.get(card);
        if (previous != null) {
            removeItem(previous);
            index = items.indexOf(card);
        }
        linkedItems.put(card, linked);
        addItems(index + 1, Collections.singletonList(linked));
    }

    /** True when a keyed item was inserted for card and is still linked to it. */
    public boolean hasLinkedItem(@NonNull FeedItem2 card) {
        return linkedItems.containsKey(card);
    }

    /**
     * Removes item and drops it as owner. Returns false when the item is not in the list. Links
     * from or to the item are forgotten.
     */
    public boolean removeItem(@NonNull FeedItem2 item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        items.remove(index);
        if (item.owner == this) {
            item.owner = null;
        }
        linkedItems.remove(item);
        linkedItems.values().remove(item);
        changeNotifier.notifyRemoved(index, 1);
        return true;
    }

    /**
     * Replaces the first of oldItems found in the list by replacement and removes the others.
     * Returns true when anything was replaced.
     */
    public boolean replaceItems(@NonNull List<? extends FeedItem2> oldItems, @NonNull FeedItem2 replacement) {
        int index = -1;
        for (FeedItem2 old : oldItems) {
            int i = items.indexOf(old);
            if (i >= 0 && (index < 0 || i < index)) {
                index = i;
            }
        }
        if (index < 0) {
            return false;
        }
        for (FeedItem2 old : oldItems) {
            removeItem(old);
        }
        addItems(Math.min(index, items.size()), Collections.singletonList(replacement));
        return true;
    }

    /** Empties the list. */
    public void clear() {
        int count = items.size();
        if (count == 0) {
            return;
        }
        for (FeedItem2 item : items) {
            if (item.owner == this) {
                item.owner = null;
            }
        }
        items.clear();
        linkedItems.clear();
        changeNotifier.notifyRemoved(0, count);
    }

    @Override
    public void bind(@Nullable FeedItem2 anchor) {
        if (anchor != null) {
            int index = items.indexOf(anchor);
            if (index >= 0) {
                pendingPosition = index;
            }
        }
        if (!items.isEmpty()) {
            changeNotifier.notifyChanged(0, new ArrayList<>(items), null);
        }
    }

    @Override
    public void onItemChanged(@NonNull FeedItem2 item) {
        if (changeListener != null) {
            changeListener.onItemChanged(item);
            return;
        }
        int index = items.indexOf(item);
        if (index >= 0) {
            changeNotifier.notifyChanged(index, Collections.singletonList(item), null);
        }
    }

    @Override
    public void onItemRemoved(@NonNull FeedItem2 item) {
        if (changeListener != null) {
            changeListener.onItemRemoved(item);
            return;
        }
        removeItem(item);
    }
}
