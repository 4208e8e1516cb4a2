package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.FeedItem2;

/** An observable list of items. */
public interface ItemSource {
    /** Returns the list of items. */
    @NonNull
    List<FeedItem2> getItems();

    /** Returns the item count. */
    int getCount();

    /** Adds an observer for changes to the items. */
    void addListener(@NonNull Listener listener);

    /** Removes an observer for changes to the items. */
    void removeListener(@NonNull Listener listener);

    /** The observer interface for {@link ItemSource}. */
    interface Listener {
        /** Called when {@code inserted} items were inserted starting at index {@code index}. */
        void onItemsInserted(int index, @NonNull List<FeedItem2> inserted);

        /** Called when {@code removed} items were removed starting at index {@code index}. */
        void onItemsRemoved(int index, int removed);

        /** Called when {@code changed} items were changed starting at index {@code index}. */
        void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload);
    }
}
