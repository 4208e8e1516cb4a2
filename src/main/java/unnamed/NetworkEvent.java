package unnamed;

/**
 * Posted on the event bus when a network request state changes.
 */
public final class NetworkEvent {
}
