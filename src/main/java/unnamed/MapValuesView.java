/*
 * Live, mutable view of the values of a persistent hash map builder. Size, contains and clear act
 * on the builder itself, and iteration walks its trie.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class MapValuesView<K, V> extends kotlin.collections.AbstractMutableCollection<V> {

    @NotNull
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<K, V> map;

    public MapValuesView(@NotNull androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<K, V> mapBase) {
        super();
        this.map = mapBase;
    }

    @Override
    public final int getSize() {
        return this.map.getSize();
    }

    @Override
    public final boolean add(V element) {
        // A value cannot be added without a key, so add always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing this view empties the whole underlying map, keys included.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    @NotNull
    public final Iterator<V> iterator() {
        // Eight value iterators are preallocated and handed with the map to the builder's base
        // iterator, so the returned iterator yields values rather than keys or entries.
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[] iterators = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new ValueIterator<>();
        }
        return new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderBaseIterator<>(this.map, iterators);
    }
}
