package unnamed;

/**
 * The options a client is configured with.
 */
public final class ClientOptions {
}
