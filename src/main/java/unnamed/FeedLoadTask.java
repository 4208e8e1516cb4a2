package unnamed;

/**
 * A running load of a feed, which ends with a response of type T.
 */
public interface FeedLoadTask<T> {
}
