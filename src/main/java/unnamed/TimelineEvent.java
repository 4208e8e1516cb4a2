package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "progress", 1 "videochange". The payload is the raw message.
 */
public final class TimelineEvent extends CollectionEvent {
    private static final String[] NAMES = { "progress", "videochange" };
    public final int kind;

    public TimelineEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
