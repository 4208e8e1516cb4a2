package unnamed;

/**
 * Holds a state with a flag.
 */
public interface StateHost {
    State getState();

    /** The held state. */
    final class State {
        public boolean flag;
    }
}
