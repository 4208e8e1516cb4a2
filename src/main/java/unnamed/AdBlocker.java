package unnamed;

/**
 * Ad blocker events.
 */
public final class AdBlocker {
    /** The ad blocker blocked a site. */
    public static final class Blocked {
        public final String site;

        public Blocked(String site) {
            this.site = site;
        }
    }

    private AdBlocker() {
    }
}
