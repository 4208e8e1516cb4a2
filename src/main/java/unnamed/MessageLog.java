package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Queued items in arrival order, at most capacity of them; adding more drops the oldest.
 */
public final class MessageLog<T> implements QueueSet.Store<T> {
    public final int capacity;
    @NonNull
    public final List<T> items = new ArrayList<>();

    public MessageLog(int capacity) {
        this.capacity = capacity;
    }

    public final synchronized void add(@NonNull T item) {
        items.add(item);
        trim();
    }

    private void trim() {
        while (items.size() > capacity) {
            items.remove(0);
        }
    }

    @Override
    public final synchronized boolean anyMatch(@NonNull EventFilter filter) {
        for (T item : items) {
            if (filter.matches(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized int size() {
        return items.size();
    }

    @NonNull
    @Override
    public final synchronized List<T> select(EventFilter filter) {
        List<T> selected = new ArrayList<>();
        for (T item : items) {
            if (filter == null || filter.matches(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public final synchronized void removeAll(@NonNull List<T> sent) {
        items.removeAll(sent);
    }

    @Override
    public final synchronized void addFirst(@NonNull List<T> restored) {
        items.addAll(0, restored);
        trim();
    }
}
