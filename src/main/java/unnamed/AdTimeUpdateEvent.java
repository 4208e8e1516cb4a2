package unnamed;

/**
 * Player event named "ad_timeupdate"; the payload is the raw message.
 */
public final class AdTimeUpdateEvent extends CollectionEvent {
    public AdTimeUpdateEvent(String payload) {
        super("ad_timeupdate", payload);
    }
}
