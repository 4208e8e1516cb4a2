package unnamed;

/**
 * Events posted when the soft keyboard is shown or hidden.
 */
public final class Keyboard {
    private Keyboard() {
    }

    public static final class ShownEvent {
    }

    public static final class HiddenEvent {
    }
}
