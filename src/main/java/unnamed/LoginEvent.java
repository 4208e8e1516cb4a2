package unnamed;

/**
 * Posted on the event bus when the user has logged in.
 */
public final class LoginEvent {
}
