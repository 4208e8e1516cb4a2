package unnamed;

/**
 * An adapter of indexed items.
 */
public final class IndexedAdapter {
    /** An item that a data index binder binds. */
    public static final class Item {
    }
}
