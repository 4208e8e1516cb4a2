package unnamed;

/**
 * Player event named "gesture_start"; the payload is the raw message.
 */
public final class GestureStartEvent extends CollectionEvent {
    public GestureStartEvent(String payload) {
        super("gesture_start", payload);
    }
}
