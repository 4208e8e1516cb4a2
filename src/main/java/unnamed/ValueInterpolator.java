package unnamed;

/**
 * Interpolates between values of type T.
 */
public interface ValueInterpolator<T> {
}
