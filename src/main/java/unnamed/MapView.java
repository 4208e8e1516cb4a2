package unnamed;

/**
 * A view of a map's entries by index (MapEntryIterator): Base reads the view's item at an index,
 * and an Entry stands for the entry at its index.
 */
public abstract class MapView<K, V> {
    /** A view over the map's items, which reads the item at an index. */
    public abstract class Base<T> {
        public abstract Object getAt(int index);
    }

    /** The map's entry at an index. */
    public final class Entry {
        public final int index;

        public Entry(int index) {
            this.index = index;
        }
    }
}
