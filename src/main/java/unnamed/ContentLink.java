package unnamed;

/**
 * The link of a content item.
 */
public final class ContentLink {
}
