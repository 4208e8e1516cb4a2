package unnamed;

/**
 * A loaded resource of type T.
 */
public final class Resource<T> {
}
