package unnamed;

/**
 * Posted when the logged-in user's session ended on its own (an expired token or a refused
 * authentication), just before the local logout.
 */
public final class SessionExpiredEvent {
}
