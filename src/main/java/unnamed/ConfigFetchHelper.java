package unnamed;

/**
 * The session that fetches a client's configuration.
 */
public final class ConfigFetchHelper {
}
