package unnamed;

/**
 * The base of a future whose fields are swapped in place.
 */
public class FutureBase {
    /** A node that a future's field holds. */
    public static final class Node {
    }
}
