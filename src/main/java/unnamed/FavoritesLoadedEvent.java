package unnamed;

/** Bus event: favorites loaded (BaseEventRouter subscribes to it by class). */
public final class FavoritesLoadedEvent {
}
