package unnamed;

/**
 * The data of an item at an index.
 */
public final class ItemData {
}
