package unnamed;

/**
 * A host of listeners.
 */
public final class ListenerHost {
    /** A callback of the host; subclasses override what they need. */
    public static class Callback {
    }
}
