// Stand-in for Guava's ImmutableMap as an immutable multimap's asMap() returns it: its map of each key's values.
package unnamed;

import java.util.Map;

public interface BackingMapView<K, V> extends Map<K, V> {
}
