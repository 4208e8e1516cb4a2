package unnamed;

/**
 * Base of resettable states: counts the runs since the last reset.
 */
public abstract class BaseState {
    public int count;
}
