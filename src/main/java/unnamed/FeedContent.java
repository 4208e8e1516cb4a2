package unnamed;

/**
 * The content behind a start page item: a feed entry such as an article, or a slide. Cards read
 * it from their item and tell the kinds apart by type.
 */
public interface FeedContent {
}
