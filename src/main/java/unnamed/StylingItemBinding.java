package unnamed;

/**
 * The binding of a styled item.
 */
public final class StylingItemBinding {
}
