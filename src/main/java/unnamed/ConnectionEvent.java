package unnamed;

/**
 * Posted on the event bus when the network connection changes.
 */
public final class ConnectionEvent {
}
