package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small in-memory cache keyed by id that keeps at most maxSize entries, dropping the least recently used one
 * (with accessOrder; else the oldest). A key mapped to null stands for a value still being made.
 */
public class CacheMap extends LinkedHashMap<Object, Object> {
    public final int maxSize;

    public CacheMap(boolean accessOrder, int maxSize) {
        super(Math.max(4, maxSize * 2), 0.75f, accessOrder);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
