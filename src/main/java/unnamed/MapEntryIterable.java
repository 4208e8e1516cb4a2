/*
 * Iterator over a persistent hash map's trie that yields map entries. It passes the root node and
 * the per-level iterator path to its base class, which supplies all the behaviour.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator;

import java.util.Map;

public final class MapEntryIterable<K, V> extends PersistentHashMapBaseIterator<K, V, Map.Entry<? extends K, ? extends V>> {

    public MapEntryIterable(TrieNode rootNode, TrieNodeBaseIterator[] path) {
        super(rootNode, path);
    }
}
