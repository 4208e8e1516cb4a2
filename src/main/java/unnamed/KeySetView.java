/*
 * Presents the keys of a PersistentHashMapBuilder as a mutable set backed by that builder. Size,
 * membership, clearing and removal all act on the builder directly, so a change made through
 * either one shows in both. Adding a bare key throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class KeySetView<K, V> extends kotlin.collections.AbstractMutableSet<K> {
    @NotNull
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<K, V> map;

    public KeySetView(@NotNull androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<K, V> map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean add(K k) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey((K) o);
    }

    @Override
    @NotNull
    public final Iterator<K> iterator() {
        // Each call makes eight fresh key iterators and hands them, with the builder, to
        // TrieKeysIterator, so separate iterators never share traversal state.
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[] trieNodeArr = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; i++) {
            trieNodeArr[i] = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeKeysIterator<>();
        }
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder<K, V> map = this.map;
        return new TrieKeysIterator<>(map, trieNodeArr);
    }

    @Override
    public final boolean remove(Object o) {
        // Presence is checked first so that the return value tells whether the key existed, even
        // when the value mapped to it is null.
        boolean zContainsKey = this.map.containsKey((K) o);
        if (zContainsKey) {
            this.map.remove((K) o);
        }
        return zContainsKey;
    }
}
