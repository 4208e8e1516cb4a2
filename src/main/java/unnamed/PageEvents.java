package unnamed;

/** Events about the page the user is looking at. */
public final class PageEvents {
    private PageEvents() {
    }

    /** The user moved to another page. */
    public static final class PageEvent {
        public final long changedAtMillis = android.os.SystemClock.elapsedRealtime();
    }
}
