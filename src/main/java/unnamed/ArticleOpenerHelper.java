package unnamed;

/**
 * The feeds page's observer of its category pages (StartPageFeed.FeedObserver), handed to every
 * page's layout context by StartPageFeedFactory.
 */
public final class ArticleOpenerHelper extends FeedAnimators {
}
