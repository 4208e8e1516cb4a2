package unnamed;

/**
 * Posted when the screen is turned on or off.
 */
public final class ScreenStateEvent {
    public final boolean isOn;

    public ScreenStateEvent(boolean isOn) {
        this.isOn = isOn;
    }
}
