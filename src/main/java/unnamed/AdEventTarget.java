package unnamed;

/**
 * A callback that ad events are handed to.
 */
public interface AdEventTarget {
}
