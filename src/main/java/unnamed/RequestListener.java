package unnamed;

/**
 * Hears the answer of a request that a {@link RequestExecutor} runs.
 */
public interface RequestListener {
}
