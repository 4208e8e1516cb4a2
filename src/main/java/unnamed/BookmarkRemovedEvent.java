package unnamed;

/** Bus event: bookmark removed (BaseEventRouter subscribes to it by class). */
public final class BookmarkRemovedEvent {
}
