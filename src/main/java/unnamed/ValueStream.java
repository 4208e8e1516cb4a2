package unnamed;

/**
 * A stream of values of type T that observers collect over time; sources, state values and channels are streams.
 */
public interface ValueStream<T> {
}
