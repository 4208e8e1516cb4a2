package unnamed;

/**
 * Posted on the event bus when an extension changes state.
 */
public final class ExtensionEvent {
}
