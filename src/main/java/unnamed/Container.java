package unnamed;

/**
 * Holds a value of type T.
 */
public final class Container<T> {
}
