package unnamed;

/**
 * A topic card in a start page feed, one of the content items the page's presenter scrolls to. The
 * feeds that show topic cards subclass it.
 */
public abstract class TopicItem extends FeedItem2 {
}
