package unnamed;

/**
 * The icon of a content item.
 */
public final class ContentIcon {
}
