/*
 * Exposes the entries of a persistent hash map as a read-only set view. Size delegates to the map.
 * Membership is decided by looking up the entry's key in the map. Iteration starts from the map's
 * root trie node and goes through a MapEntryIterable seeded with eight fresh entry iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapEntrySet<K, V> extends kotlin.collections.AbstractSet<Map.Entry<K, V>> {
    @NotNull
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap<K, V> map;

    public MapEntrySet(@NotNull androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap<K, V> map) {
        super();
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.getSize();
    }

    /**
     * An entry matches only if the map holds its key with an equal value. For example, entry (k,
     * null) matches when the map maps k to null, but not when k is absent. That is why a null
     * lookup also checks containsKey. Non-entries are never members.
     */
    @Override
    public final boolean contains(Object element) {
        boolean found = false;
        if (!(element instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            boolean isEntry = entry instanceof Map.Entry;
            if (!isEntry) {
                entry = null;
            }

            if (entry != null) {
                Object v;
                check:
                {
                    androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap<K, V> map = this.map;
                    Object key = entry.getKey();
                    V value = map.get((K) key);
                    v = entry.getValue();
                    if (value != null) {
                        if (!value.equals(v)) {
                            break check;
                        }
                    } else {
                        if (v != null) {
                            break check;
                        }

                        if (!map.containsKey((K) entry.getKey())) {
                            break check;
                        }
                    }

                    found = true;
                }
            }
            return found;
        }
    }

    @Override
    @NotNull
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The root node is read on each call, so every iterator starts from the map's current
        // trie.
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode<K, V> node = this.map.getNode$runtime_release();
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[] nodes = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; i++) {
            nodes[i] = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeEntriesIterator<>();
        }
        return (Iterator) new MapEntryIterable<>(node, nodes);
    }
}
