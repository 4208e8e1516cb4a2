package unnamed;

/**
 * Player event named "gesture_end"; the payload is the raw message.
 */
public final class GestureEndEvent extends CollectionEvent {
    public GestureEndEvent(String payload) {
        super("gesture_end", payload);
    }
}
