package unnamed;

/**
 * The feeds page's policy object for the category pages StartPageFeedFactory builds
 * (StartPageFeedPolicy): nothing in the pages asks it for more than its presence, so the pages keep
 * their layouts' own margins.
 */
public final class FeedMarginsProvider implements StartPageFeedPolicy {
}
