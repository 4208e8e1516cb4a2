package unnamed;

/**
 * Posted on the event bus when a page enters or leaves fullscreen.
 */
public final class FullscreenEvent {
}
