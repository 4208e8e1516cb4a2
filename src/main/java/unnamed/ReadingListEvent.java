package unnamed;

/**
 * Posted on the event bus when the reading list changes.
 */
public final class ReadingListEvent {
}
