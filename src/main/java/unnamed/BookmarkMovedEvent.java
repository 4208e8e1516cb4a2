package unnamed;

/** Bus event: bookmark moved (BaseEventRouter subscribes to it by class). */
public final class BookmarkMovedEvent {
}
