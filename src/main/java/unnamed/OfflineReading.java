package unnamed;

/**
 * Offline reading events.
 */
public final class OfflineReading {
    /** An article was saved for reading offline. */
    public static final class Downloaded {
        public final String category;

        public Downloaded(String category) {
            this.category = category;
        }
    }

    /** A page was saved (BaseEventRouter subscribes to it by class). */
    public static final class PageSavedEvent {
    }

    private OfflineReading() {
    }
}
