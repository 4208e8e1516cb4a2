package unnamed;

/**
 * The error of a feed load.
 */
public final class FeedErrorInfo {
}
