package unnamed;

/**
 * Posted on the event bus when a page capture is taken.
 */
public final class CaptureEvent {
}
