package unnamed;

/**
 * The binding of a page's footer.
 */
public final class FooterBinding {
}
