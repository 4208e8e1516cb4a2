package unnamed;

/** Bus event: bookmark updated (BaseEventRouter subscribes to it by class). */
public final class BookmarkUpdatedEvent {
}
