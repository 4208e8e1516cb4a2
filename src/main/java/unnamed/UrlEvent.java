package unnamed;

/**
 * Posted on the event bus when the current URL changes.
 */
public final class UrlEvent {
}
