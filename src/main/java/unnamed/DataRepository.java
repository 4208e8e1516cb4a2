package unnamed;

/**
 * A repository of state of type T, held together with its scope in ScopedRepositoryHolder.
 */
public final class DataRepository<T> {
}
