package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class MapValuesView<K, V> extends SizedCollection<V> {

    @NotNull
    public final MapBase<K, V> map;

    public MapValuesView(@NotNull MapBase<K, V> mapBase) {
        super(0);
        this.map = mapBase;
    }

    @Override
    public final int getSize() {
        return this.map.getSize();
    }

    /**
     * Values cannot be added without keys. Clearing and membership checks go to the map, so
     * changes show in both.
     */
    @Override
    public final boolean add(V element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    @NotNull
    public final Iterator<V> iterator() {
        // Eight value iterator instances are made up front and handed to the map iterator.
        InternalIterator[] iterators = new InternalIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new ValueIterator<>();
        }
        return new MapValuesIterator<>(this.map, iterators);
    }
}
