package unnamed;

/**
 * A region the news feed can be set to (NewsFeedAccess); its code is what a region change reports.
 */
public interface FeedRegion {
    int getCode();
}
