package unnamed;

/**
 * A map whose entries stand in an array.
 */
public abstract class ArrayBackedMap<K, V> {
    public abstract Object[] items();

    /** Gives the item at each index of the map's array. */
    public abstract class IndexIterator<T> {
        public abstract T getItem(int index);
    }
}
