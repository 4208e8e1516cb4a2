package unnamed;

/**
 * Player event named "play"; the payload is the raw message.
 */
public final class PlayEvent extends CollectionEvent {
    public PlayEvent(String payload) {
        super("play", payload);
    }
}
