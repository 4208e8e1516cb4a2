package unnamed;

/**
 * Loads a value of type T.
 */
public interface Loader2<T> {
}
