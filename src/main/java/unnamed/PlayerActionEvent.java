package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "durationchange", 1 "watch_later_requested". The payload is the raw message.
 */
public final class PlayerActionEvent extends CollectionEvent {
    private static final String[] NAMES = { "durationchange", "watch_later_requested" };
    public final int kind;

    public PlayerActionEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
