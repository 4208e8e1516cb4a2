package unnamed;

/**
 * Posted on the event bus when the screen turns on or off.
 */
public final class ScreenEvent {
}
