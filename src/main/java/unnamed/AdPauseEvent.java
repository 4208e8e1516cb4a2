package unnamed;

/**
 * Player event named "ad_pause"; the payload is the raw message.
 */
public final class AdPauseEvent extends CollectionEvent {
    public AdPauseEvent(String payload) {
        super("ad_pause", payload);
    }
}
