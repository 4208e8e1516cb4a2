package unnamed;

/**
 * Posted on the event bus when a favorite is added, changed or removed.
 */
public final class FavoriteEvent {
}
