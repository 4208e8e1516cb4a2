// Stand-in for Guava's RegularImmutableMap.
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Set;

/** A fixed map kept as one array of keys and values in turn (key 0, value 0, key 1, ...); EMPTY has none. */
public final class PackedMap<K, V> extends FixedMap<K, V> {
    public static final PackedMap EMPTY = new PackedMap(new Object[0]);

    private final Object[] keysAndValues;

    public PackedMap(Object[] keysAndValues) {
        this.keysAndValues = keysAndValues;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Entry<K, V>> entrySet() {
        Set<Entry<K, V>> entries = new LinkedHashSet<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>((K) keysAndValues[i], (V) keysAndValues[i + 1]));
        }
        return entries;
    }
}
