package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "share_requested", 1 "video_start". The payload is the raw message.
 */
public final class PlayerVideoEvent extends CollectionEvent {
    private static final String[] NAMES = { "share_requested", "video_start" };
    public final int kind;

    public PlayerVideoEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
