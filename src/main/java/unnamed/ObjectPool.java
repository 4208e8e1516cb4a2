package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bounded pool of reusable objects; acquire hands out a pooled one or null, release keeps it up to
 * the capacity.
 */
public class ObjectPool<T> {

    /** Makes a new object when the pool is empty. */
    public interface Factory {
        @NonNull
        Object create();
    }

    private final Object[] items;
    private int size;

    public ObjectPool(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[capacity];
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        if (size == 0) {
            return null;
        }
        int last = --size;
        T item = (T) items[last];
        items[last] = null;
        return item;
    }

    public synchronized boolean release(@NonNull T item) {
        for (int i = 0; i < size; i++) {
            if (items[i] == item) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < items.length) {
            items[size++] = item;
            return true;
        }
        return false;
    }
}
