package unnamed;

/**
 * Events of the user's session: restored at start, logged in, logged out.
 */
public final class SessionEvents {
    private SessionEvents() {
    }

    public static final class RestoredEvent {
    }

    public static final class LoginEvent {
    }

    public static final class LogoutEvent {
    }
}
