package unnamed;

/** Bus event: favorite removed (BaseEventRouter subscribes to it by class). */
public final class FavoriteRemovedEvent {
}
