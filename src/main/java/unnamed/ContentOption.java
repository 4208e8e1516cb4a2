package unnamed;

/**
 * An option a content item offers.
 */
public final class ContentOption {
}
