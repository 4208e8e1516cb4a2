package unnamed;

/**
 * Player event named "pause"; the payload is the raw message.
 */
public final class PauseEvent extends CollectionEvent {
    public PauseEvent(String payload) {
        super("pause", payload);
    }
}
