/*
 * Builder-map iterator whose element type is the key type K, so iterating it yields the persistent
 * map's keys; all traversal over the trie node iterators comes from the superclass.
 */
package unnamed;

public final class TrieKeysIterator<K, V> extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator<K, V, K> {

    public TrieKeysIterator(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder map, androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[] iterators) {
        super(map, iterators);
    }
}
