package unnamed;

/**
 * Posted on the event bus when a bookmark is added, changed or removed.
 */
public final class BookmarkEvent {
}
