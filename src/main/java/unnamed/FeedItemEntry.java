package unnamed;

/**
 * An entry of a feed item state.
 */
public final class FeedItemEntry {
}
