package unnamed;

/**
 * A sliding row of content cards in a start page feed, one of the content items the page's presenter
 * scrolls to. The feeds that show such a slider subclass it.
 */
public abstract class ContentSliderItem extends FeedItem2 {
}
