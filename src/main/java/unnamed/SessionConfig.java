package unnamed;

/**
 * A session's config; SessionFactory gives each session a new default one.
 */
public class SessionConfig {
}
