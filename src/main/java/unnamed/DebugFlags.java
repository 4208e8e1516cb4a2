package unnamed;

/**
 * Developer switches. All are off in a normal run; a debug build or test may turn them on.
 */
public final class DebugFlags {
    /** Turns on debug logging and checks. */
    public static volatile boolean enabled;
    /** Shows the splash page on every article load. */
    public static volatile boolean forceSplash;
    /** Keeps the default user agent even on low-memory devices. */
    public static volatile boolean forceDefaultAgent;

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
