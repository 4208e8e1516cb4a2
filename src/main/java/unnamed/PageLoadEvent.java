package unnamed;

/**
 * Posted on the event bus when a page has loaded.
 */
public final class PageLoadEvent {
}
