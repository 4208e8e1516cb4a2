package unnamed;

/**
 * A channel that carries values of type T.
 */
public final class ValueChannel<T> {
}
