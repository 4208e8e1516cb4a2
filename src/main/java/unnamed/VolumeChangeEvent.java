package unnamed;

/**
 * Collection event named "volumechange" that carries its string payload.
 */
public final class VolumeChangeEvent extends CollectionEvent {
    public final String payload;

    public VolumeChangeEvent(String payload) {
        super("volumechange", payload);
        this.payload = payload;
    }

    @Override
    public final String getPayload() {
        return this.payload;
    }
}
