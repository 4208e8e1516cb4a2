package unnamed;

/**
 * An update of a list.
 */
public final class ListUpdate {
    /** A change of the list. */
    public static class Change {
    }
}
