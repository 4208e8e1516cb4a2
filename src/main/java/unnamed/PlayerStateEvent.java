package unnamed;

/**
 * Player events that share a shape, told apart by kind: 0 "fullscreen_toggle_requested", 1 "menu_did_show", 2 "playing". The payload is the raw message.
 */
public final class PlayerStateEvent extends CollectionEvent {
    private static final String[] NAMES = { "fullscreen_toggle_requested", "menu_did_show", "playing" };
    public final int kind;

    public PlayerStateEvent(String payload, int kind) {
        super(NAMES[kind], payload);
        this.kind = kind;
    }
}
