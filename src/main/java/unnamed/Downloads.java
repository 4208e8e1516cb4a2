package unnamed;

/**
 * Downloads events.
 */
public final class Downloads {
    /** The downloads page was opened. */
    public static final class Opened {
    }

    /** A download finished (BaseEventRouter subscribes to it by class). */
    public static final class DownloadFinishedEvent {
    }

    private Downloads() {
    }
}
