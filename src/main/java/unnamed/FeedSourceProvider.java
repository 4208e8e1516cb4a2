package unnamed;

/**
 * Provides the news feed sources; App.newsProvider() hands out the NewsTabProvider.
 */
public interface FeedSourceProvider {
}
