package unnamed;

/**
 * Player event named "ad_start"; the payload is the raw message.
 */
public final class AdStartEvent extends CollectionEvent {
    public AdStartEvent(String payload) {
        super("ad_start", payload);
    }
}
