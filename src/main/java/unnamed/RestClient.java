package unnamed;

/**
 * A REST client.
 */
public final class RestClient {
}
