package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import unnamed.FeedItem2;
import unnamed.ListenerList;

/**
 * Tells the {@link ItemSource.Listener}s of an item list about inserted, removed and changed items.
 */
public final class ItemChangeNotifier {
    @NonNull
    private final ListenerList<ItemSource.Listener> listeners = new ListenerList<>();

    public void addListener(@NonNull ItemSource.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull ItemSource.Listener listener) {
        listeners.remove(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public void notifyInserted(int index, @NonNull List<? extends FeedItem2> inserted) {
        for (ItemSource.Listener listener : listeners) {
            listener.onItemsInserted(index, Collections.unmodifiableList(inserted));
        }
    }

    public void notifyRemoved(int index, int count) {
        for (ItemSource.Listener listener : listeners) {
            listener.onItemsRemoved(index, count);
        }
    }

    public void notifyChanged(int index, @NonNull List<? extends FeedItem2> changed, @Nullable Object payload) {
        for (ItemSource.Listener listener : listeners) {
            listener.onItemsChanged(index, Collections.unmodifiableList(changed), payload);
        }
    }
}
