package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Sets that hold at most a given number of keys; adding more drops the oldest.
 */
public final class BoundedSets {
    private BoundedSets() {
    }

    @NonNull
    public static <T> Set<T> create(final int capacity) {
        return Collections.newSetFromMap(new LinkedHashMap<T, Boolean>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<T, Boolean> eldest) {
                return size() > capacity;
            }
        });
    }
}
