package unnamed;

/**
 * A source that loads asynchronously.
 */
public interface AsyncSource {
}
