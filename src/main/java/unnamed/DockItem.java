package unnamed;

/**
 * An item of the dock's side bar.
 */
public final class DockItem {
}
