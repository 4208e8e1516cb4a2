package unnamed;

/**
 * The store that SessionFactory's sessions share.
 */
public class SessionStore {
}
