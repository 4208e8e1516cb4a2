// Stand-in for Guava's ImmutableMap.
package unnamed;

import java.util.AbstractMap;

/** A map that can't be changed after it is made. */
public abstract class FixedMap<K, V> extends AbstractMap<K, V> {
}
