package unnamed;

/**
 * The language of a content item.
 */
public final class ContentLanguage {
}
