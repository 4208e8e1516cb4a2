package unnamed;

/**
 * A list of indexed items.
 */
public final class IndexedItemList {
    /** An item with its index in the list. */
    public static final class Item {
        public int index;
    }
}
