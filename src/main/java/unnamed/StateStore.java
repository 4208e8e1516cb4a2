package unnamed;

/**
 * A store of state.
 */
public final class StateStore {
}
