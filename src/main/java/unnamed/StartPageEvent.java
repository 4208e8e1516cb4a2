package unnamed;

/**
 * Posted on the event bus when the start page is shown or changes.
 */
public final class StartPageEvent {
}
