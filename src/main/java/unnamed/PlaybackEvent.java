package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "end", 1 "seeked", 2 "start". The payload is the raw message.
 */
public final class PlaybackEvent extends CollectionEvent {
    private static final String[] NAMES = { "end", "seeked", "start" };
    public final int kind;

    public PlaybackEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
