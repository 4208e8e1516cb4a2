package unnamed

/**
 * Holds a repository together with its scope.
 */
class ScopedRepositoryHolder(
    val scope: CoroutineContextProvider,
    val repository: DataRepository<RepositoryState>,
)
