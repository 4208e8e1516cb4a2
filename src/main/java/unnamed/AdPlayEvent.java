package unnamed;

/**
 * Player event named "ad_play"; the payload is the raw message.
 */
public final class AdPlayEvent extends CollectionEvent {
    public AdPlayEvent(String payload) {
        super("ad_play", payload);
    }
}
