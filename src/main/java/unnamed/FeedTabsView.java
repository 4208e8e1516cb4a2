package unnamed;

/**
 * The feed's tab strip.
 */
public final class FeedTabsView {
    /** The type of a tab of the strip. */
    public static final class TabType {
    }
}
