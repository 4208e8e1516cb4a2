package unnamed;

/**
 * Posted on the event bus when a saved password changes.
 */
public final class PasswordEvent {
}
