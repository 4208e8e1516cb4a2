// Stand-in for Guava's AbstractMultimap (com.google.common.collect, package-private), the base of its immutable multimaps.
package unnamed;

import java.util.Collection;
import java.util.Map;

/** A multimap seen through its map of each key's values. */
public abstract class MultimapBase<K, V> {
    public abstract Map<K, Collection<V>> asMap();

    /** Whether the values of any key hold the value. */
    public boolean containsNonNullValue(Object value) {
        for (Collection<V> values : asMap().values()) {
            if (values.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
