package unnamed;

/**
 * Hands a request's states on.
 */
public final class StateDispatcher {
}
