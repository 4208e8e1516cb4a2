package unnamed;

/** Watches the user's session. */
public final class SessionMonitor {
    /** Told of the session's changes. */
    public interface Listener {
    }
}
