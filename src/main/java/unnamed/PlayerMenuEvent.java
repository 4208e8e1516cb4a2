package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "menu_did_hide", 1 "seeking". The payload is the raw message.
 */
public final class PlayerMenuEvent extends CollectionEvent {
    private static final String[] NAMES = { "menu_did_hide", "seeking" };
    public final int kind;

    public PlayerMenuEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
