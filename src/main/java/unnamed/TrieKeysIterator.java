package unnamed;

/**
 * An iterator over the map whose elements are the keys (the third type parameter is K).
 */
public final class TrieKeysIterator<K, V> extends TrieMapIteratorBase<K, V, K> {

    public TrieKeysIterator(MapBase map, TrieNodeIterator[] iterators) {
        super(map, iterators);
    }
}
