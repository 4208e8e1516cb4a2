package unnamed;

/**
 * Player event named "like_requested"; the payload is the raw message.
 */
public final class LikeRequestedEvent extends CollectionEvent {
    public LikeRequestedEvent(String payload) {
        super("like_requested", payload);
    }
}
