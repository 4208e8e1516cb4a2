package unnamed;

/**
 * A field that takes focus: whether it is focused, and whether its focus was released.
 */
public final class FocusableField {
    public boolean focused;
    public boolean focusReleased;

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
