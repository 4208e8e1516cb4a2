package unnamed;

/**
 * The state kept in the app's scoped repository.
 */
public final class RepositoryState {
}
