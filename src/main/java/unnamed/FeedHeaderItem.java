package unnamed;

/**
 * A header card at the top of a start page feed's content (the page's presenter scrolls to the first
 * content item, and this is one): the top news group's titles card (TitlesGroupItem).
 */
public abstract class FeedHeaderItem extends FeedItem2 {
}
