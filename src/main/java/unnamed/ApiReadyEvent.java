package unnamed;

/**
 * Player event named "apiready"; the payload is the raw message.
 */
public final class ApiReadyEvent extends CollectionEvent {
    public ApiReadyEvent(String payload) {
        super("apiready", payload);
    }
}
