/*
 * Keeps an ordered list of content items and tells registered observers about every insertion,
 * removal and change. Each mutator first updates the backing list and then notifies observers.
 * After an insert or removal at a position greater than 0, it also sends a payload change for the
 * item just before that position. Each observer loop iterates the observer list through
 * `MultiListener.createInstance`.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ItemList<T extends ContentItem> implements Iterable<T> {
    @NonNull
    public final ArrayList items;
    @NonNull
    public final ListenerList<DataObserver> observers = new ListenerList<>();

    public ItemList() {
        items = new ArrayList<>();
    }

    public ItemList(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    /**
     * The given list is stored as is, not copied. Changes made to it directly therefore reach no
     * observer.
     */
    public ItemList(@NonNull ArrayList items) {
        this.items = items;
    }

    public final void insertItem(int index, @NonNull ListItem2 element) {
        insertAll(index, Collections.singletonList(element));
    }

    public final void addItem(@NonNull ListItem2 element) {
        addAll((List) Collections.singletonList(element));
    }

    /**
     * Items are inserted before anything is sent. When inserting three items at position 2,
     * observers first get an insertion at 2, then a payload change for item 1. An empty list
     * changes nothing and sends nothing.
     */
    public final void insertAll(int index, @NonNull List elements) {
        boolean hasItems;

        if (!elements.isEmpty()) {
            items.addAll(index, elements);
            hasItems = true;
            if (elements.isEmpty()) {
                hasItems = false;
            }
            if (hasItems) {
                ListenerList<DataObserver> listeners = this.observers;
                ListenerList.ListenerIterator iterator = MultiListener.createInstance(listeners, listeners);
                while (iterator.hasNext()) {
                    DataObserver observer = (DataObserver) iterator.next();
                    observer.onItemsInserted(index, elements);
                }
            }
            if (index > 0) {
                notifyItemChanged(index - 1, false);
            }
        }
    }

    /**
     * The size is read before the list is cleared, so observers get one removal covering the whole
     * former range, starting at 0.
     */
    public final void clear() {
        int size = items.size();
        if (size > 0) {
            items.clear();
            notifyItemsRemoved(0, size);
        }
    }

    public final void addAll(@NonNull List<T> elements) {
        insertAll(items.size(), elements);
    }

    @NonNull
    public final T getItem(int n) {
        return (T) items.get(n);
    }

    /**
     * This sends a single-item change. With `dataChanged` false, observers receive a new non-null
     * payload object.
     */
    public final void notifyItemChanged(int index, boolean dataChanged) {
        Object item = this.items.get(index);
        notifyItemsChanged(index, Collections.singleton((ContentItem) item), dataChanged);
    }

    public final void notifyItemsChanged(int position, @NonNull Collection<? extends ContentItem> changedItems,
            boolean dataChanged) {
        if (!changedItems.isEmpty()) {
            // A full data change is sent without a payload
            Object payload = dataChanged ? null : new Object();

            ListenerList<DataObserver> observers = this.observers;
            ListenerList.ListenerIterator iterator = MultiListener.createInstance(observers, observers);
            while (iterator.hasNext()) {
                DataObserver next = (DataObserver) iterator.next();
                next.onItemsChanged(position, changedItems, payload);
            }
        }
    }

    public final void notifyItemsRemoved(int position, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        ListenerList<DataObserver> observers = this.observers;
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(observers, observers);
        while (iterator.hasNext()) {
            DataObserver dataObserver = (DataObserver) iterator.next();
            dataObserver.onItemsRemoved(position, itemCount);
        }
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        return items.iterator();
    }

    @Nullable
    public final void removeAt(int n) {
        ContentItem contentItem = (ContentItem) items.remove(n);
        notifyItemsRemoved(n, 1);
        if (n > 0) {
            notifyItemChanged(n - 1, false);
        }
    }

    public final void remove(@NonNull Object contentItem) {
        // `indexOf` matches by `equals`, so only the first equal item is removed. An item that is
        // not found is ignored.
        int length = items.indexOf(contentItem);
        if (length < 0) {
            return;
        }
        this.removeAt(length);
    }

    public final void removeAll(@NonNull ArrayList contentItems) {
        ArrayList currentItems = items;
        if (!currentItems.isEmpty() && !contentItems.isEmpty()) {
            // When every current item is in the argument, a single bulk removal is sent. Otherwise
            // the loop walks from the end, so removing an item never shifts the indices still to
            // be visited. For example, removing `b` from `[a, b, c]` skips `c`, removes index 1,
            // then refreshes index 0.
            if (contentItems.containsAll(currentItems)) {
                this.clear();
            } else {
                for (int n = currentItems.size() - 1; -1 < n; n += -1) {
                    if (contentItems.contains(currentItems.get(n))) {
                        this.removeAt(n);
                    }
                }
            }
        }
    }

    public final void setItem(int n, @NonNull ListItem2 contentItem) {
        ContentItem previousItem = (ContentItem) items.set(n, contentItem);
        // Replacing an item with a different instance counts as a full data change and also
        // refreshes the item before it. Setting the same instance again only sends a payload
        // change.
        notifyItemChanged(n, contentItem != previousItem);
        if (previousItem != contentItem && n > 0) {
            notifyItemChanged(n - 1, false);
        }
    }

    public final void refresh() {
        ArrayList list = items;
        if (list.isEmpty()) {
            return;
        }
        // Observers receive a snapshot copy of the list, so a later mutation cannot alter the
        // collection they were given.
        notifyItemsChanged(0, (Collection<? extends ContentItem>) new ArrayList<>(list), true);
    }

    public boolean refreshItem(@NonNull T element) {
        int position = items.indexOf(element);
        if (position < 0) {
            return false;
        }
        notifyItemChanged(position, false);
        return true;
    }

    public interface DataObserver {
        void onItemsChanged(int position, @NonNull Collection<? extends ContentItem> contentItems,
                @Nullable Object payload);

        void onItemsInserted(int position, @NonNull List contentItems);

        void onItemsRemoved(int position, int itemCount);
    }

    public ItemList(@NonNull List<T> contentItems) {
        // Observers cannot have registered yet, so the given items only fill the list.
        this();
        addAll(contentItems);
    }
}
