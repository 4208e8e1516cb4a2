package unnamed;

/**
 * A request that a result listener creates from a request spec.
 */
public final class Request {
}
