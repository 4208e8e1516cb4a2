package unnamed;

import java.util.Collection;
import java.util.Map;

public abstract class MultiMapBase<K, V> extends unnamed.PairMap<K, V> {

    /**
     * Returns the map view, creating it on first use.
     */
    @Override
    public final Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> result = map;
        // Created on first call and reused; later calls return the same instance while map stays
        // set.
        if (result == null) {
            result = createMap();
            map = result;
        }
        return result;
    }
}
