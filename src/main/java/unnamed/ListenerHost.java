package unnamed;

/**
 * A host of listeners.
 */
public final class ListenerHost {
    /** The value that the host's listeners are told (HostListener.onValueChanged). */
    public Object currentValue;

    /** A callback of the host; subclasses override what they need. */
    public static class Callback {
    }
}
