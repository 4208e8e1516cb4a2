package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A map of keys to collections of values, made on first use.
 */
public abstract class PairMap<K, V> {
    public Map<K, Collection<V>> map;

    public abstract Map<K, Collection<V>> asMap();

    public abstract Map<K, Collection<V>> createMap();

    /** Selects what an entry of the map gives. */
    public abstract class Selector<T> {
        public abstract T select(Object key, Object value);
    }
}
