package unnamed;

/**
 * Posted on the event bus when the app window gains or loses focus.
 */
public final class FocusEvent {
}
