package unnamed;

/** Posted on the event bus once a login made through the login dialog has succeeded. */
public final class LoginCompletedEvent {
}
