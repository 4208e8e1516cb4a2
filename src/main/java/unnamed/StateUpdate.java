package unnamed;

/**
 * An update of a state.
 */
public final class StateUpdate {
}
