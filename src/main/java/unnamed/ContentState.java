package unnamed;

/**
 * The state of a content item.
 */
public final class ContentState {
}
