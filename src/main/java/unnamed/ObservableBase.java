package unnamed;

/**
 * Base of the values a stream hands on: the result of one step of an observable chain.
 */
public abstract class ObservableBase<T> {
}
