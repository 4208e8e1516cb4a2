package unnamed;

/** Bus event: favorite added (BaseEventRouter subscribes to it by class). */
public final class FavoriteAddedEvent {
}
