/*
 * Holds a LinkedHashMap in access order, so each read moves an entry to the end and the least
 * recently used entry comes first.
 */
package unnamed;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class LruCache2<K, V> {
    @NotNull
    public final LinkedHashMap<K, V> cache = new LinkedHashMap<>(0, 0.75f, true);
}
