package unnamed;

/**
 * Player event named "qualitychange"; the payload is the raw message.
 */
public final class QualityChangeEvent extends CollectionEvent {
    public QualityChangeEvent(String payload) {
        super("qualitychange", payload);
    }
}
