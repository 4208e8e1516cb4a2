package unnamed;

/**
 * Receives a value once it is known; it may run synchronously from the call that asked for it.
 */
public interface OnResoledCallback<T> {
    void onResolved(T value);
}
