package unnamed;

/**
 * How a page asks to be shown on the main screen (DisplayController.show).
 */
public final class DisplayRequest {

    /** Where the page goes: NATURAL keeps the back order, so back returns to the page below. */
    public enum Order {
        NATURAL
    }
}
