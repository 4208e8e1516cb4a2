package unnamed;

/**
 * A listener that hears nothing: MediaRequest keeps one as its EMPTY_LISTENER, and no member is called on it.
 */
public final class NoOpListener {
}
