package unnamed;

/**
 * Shows or hides a popup by the state of what it belongs to.
 */
public interface PopupToggle {
    void toggle();
}
