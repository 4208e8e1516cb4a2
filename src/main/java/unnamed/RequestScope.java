package unnamed;

/**
 * The scope a request runs in.
 */
public final class RequestScope {
}
