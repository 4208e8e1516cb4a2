package unnamed;

/**
 * A sliding row of content cards in a start page feed, one of the content items the page's presenter
 * scrolls to: every carousel card under a header (CarouselStartPageItem) is one.
 */
public abstract class ContentSliderItem extends FeedItem2 {
}
