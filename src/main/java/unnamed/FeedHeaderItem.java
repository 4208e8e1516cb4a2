package unnamed;

/**
 * A header card at the top of a start page feed's content (the page's presenter scrolls to the first
 * content item, and this is one). The feeds that show a header card subclass it.
 */
public abstract class FeedHeaderItem extends FeedItem2 {
}
