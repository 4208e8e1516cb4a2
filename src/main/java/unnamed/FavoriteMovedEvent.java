package unnamed;

/** Bus event: favorite moved (BaseEventRouter subscribes to it by class). */
public final class FavoriteMovedEvent {
}
