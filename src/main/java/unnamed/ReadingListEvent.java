package unnamed;

/**
 * Posted on the event bus to show the reading list (the "Me" page's entry); the activity's EventDispatcher handles it.
 */
public final class ReadingListEvent {
}
