package unnamed;

/** Settings of the sync service that the browser engine follows. */
public final class SyncSettings {
    private static volatile boolean pollingEnabled;

    private SyncSettings() {
    }

    public static boolean isPollingEnabled() {
        return pollingEnabled;
    }

    /** Turns sync polling on or off and tells the engine (PollingChangedEvent). */
    public static void setPollingEnabled(boolean enabled) {
        if (pollingEnabled == enabled) return;
        pollingEnabled = enabled;
        com.opera.android.EventDispatcher2.dispatch(new PollingChangedEvent(enabled));
    }

    /** Posted when sync polling is turned on or off. */
    public static final class PollingChangedEvent {
        public final boolean enabled;

        public PollingChangedEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
