// Stand-in for Guava's ImmutableMultimap.
package unnamed;

import java.util.Collection;

/** A multimap that can't be changed after it is made: each key's values in a fixed map, and the count of values. */
public abstract class FixedMultimap<K, V> {
    public final FixedMap<K, Collection<V>> map;
    public final int size;

    public FixedMultimap(FixedMap<K, Collection<V>> map, int size) {
        this.map = map;
        this.size = size;
    }
}
