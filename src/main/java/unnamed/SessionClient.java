package unnamed;

/**
 * The client that SessionFactory's sessions share.
 */
public class SessionClient {
}
