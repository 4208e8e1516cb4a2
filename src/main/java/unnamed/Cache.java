package unnamed;

/**
 * A cache of T values, made with a key number (RequestTracker's PARTNER_KEY is key 0).
 */
public class Cache<T> {

    public final int key;

    public Cache(final int key) {
        this.key = key;
    }
}
