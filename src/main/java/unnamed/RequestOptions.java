package unnamed;

/**
 * The options a {@link RequestExecutor} runs a request under.
 */
public class RequestOptions {
}
