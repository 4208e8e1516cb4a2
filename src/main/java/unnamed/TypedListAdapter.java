package unnamed;

/**
 * An adapter of a list of items of type T.
 */
public class TypedListAdapter<T> {
}
