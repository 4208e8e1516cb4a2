package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most as many entries as fill its initial capacity up to the load factor,
 * dropping the eldest (in access order, the least recently used) entry when one more is put.
 */
public final class LruHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxEntries;

    public LruHashMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        maxEntries = Math.max(1, (int) (initialCapacity * loadFactor));
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxEntries;
    }
}
