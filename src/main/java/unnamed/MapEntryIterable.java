package unnamed;

import java.util.Map;

/**
 * Walks the trie's entries. All traversal comes from the base iterator.
 */
public final class MapEntryIterable<K, V> extends PersistentHashMapBaseIterator<K, V, Map.Entry<? extends K, ? extends V>> {

    public MapEntryIterable(TrieNode rootNode, TrieNodeBaseIterator[] path) {
        super(rootNode, path);
    }
}
