package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that keeps at most capacity items: add() and trim() drop the oldest ones.
 */
public class BoundedList<T> {
    public final int capacity;
    @NonNull
    public final List<T> items = new ArrayList<>();

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public void add(T item) {
        items.add(item);
        trim();
    }

    public void trim() {
        if (items.size() > capacity) {
            items.subList(0, items.size() - capacity).clear();
        }
    }
}
