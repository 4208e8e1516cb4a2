package unnamed;

public final class ValueIterator<K, V> extends PairArrayIterator<K, V, V> {
    @Override
    public final V next() {
        // entries stores pairs in adjacent slots. From index 4 this returns entries[5] and moves
        // to 6.
        int current = this.index;
        this.index = current + 2;
        return (V) this.entries[current + 1];
    }
}
