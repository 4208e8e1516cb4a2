package unnamed;

/**
 * The binding of a page's content.
 */
public final class ContentBinding {
}
