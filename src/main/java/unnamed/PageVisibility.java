package unnamed;

/** Events about the feed page being shown or hidden. */
public final class PageVisibility {
    private PageVisibility() {
    }

    /** Posted when the feed page was hidden or shown again. */
    public static final class VisibilityChanged {
        public final boolean hidden;

        public VisibilityChanged(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
