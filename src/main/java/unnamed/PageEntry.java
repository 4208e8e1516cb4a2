package unnamed;

/**
 * An entry of a page.
 */
public final class PageEntry {
}
