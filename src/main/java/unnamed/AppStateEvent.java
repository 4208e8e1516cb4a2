package unnamed;

/**
 * Posted on the event bus when the app's state changes (started, backgrounded, restored).
 */
public final class AppStateEvent {
}
