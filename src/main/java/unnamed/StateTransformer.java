package unnamed;

/**
 * Makes a new state from the current one (null when there is none yet).
 */
public interface StateTransformer<T> {
    T transform(T state);
}
