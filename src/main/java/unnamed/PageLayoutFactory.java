package unnamed;

/**
 * A sub tab page's policy object for the category page StartPageFeedFactory builds for it (StartPageFeedPolicy),
 * as FeedMarginsProvider is the feeds page's: the page asks it for nothing more than its presence.
 */
public final class PageLayoutFactory implements StartPageFeedPolicy {
}
