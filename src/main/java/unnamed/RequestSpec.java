package unnamed;

/**
 * What a request asks for.
 */
public final class RequestSpec {
}
