/*
 * Steps through a buffer where keys and values alternate, returning the slot after the index and
 * advancing by two.
 */
package unnamed;

public final class ValueIterator<K, V> extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator<K, V, V> {
    @Override
    public final V next() {
        int current = getIndex();
        setIndex(current + 2);
        return (V) getBuffer()[current + 1];
    }
}
