package unnamed;

/** A listener that a {@link ListenerRegistry} holds. */
public interface RegisteredListener {
}
