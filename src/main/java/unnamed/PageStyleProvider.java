package unnamed;

/**
 * A page that can ask its host for its own bar style instead of the default one.
 */
public interface PageStyleProvider {
    boolean overridesStyle();

    PageStyle getPageStyle();
}
