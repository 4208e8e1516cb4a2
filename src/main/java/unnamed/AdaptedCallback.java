package unnamed;

/**
 * A callback adapted from a function, as {@link CallbackHolder2} holds it.
 */
public interface AdaptedCallback {
}
