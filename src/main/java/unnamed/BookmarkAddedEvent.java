package unnamed;

/** Bus event: bookmark added (BaseEventRouter subscribes to it by class). */
public final class BookmarkAddedEvent {
}
