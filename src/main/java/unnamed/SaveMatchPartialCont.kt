/*
 * Suspends while MatchDaoDefaults inserts the partial match through the given repository.
 */
package unnamed

suspend fun saveMatchPartial(repository: MatchDaoImpl, partialMatch: MatchPartial) {
    MatchDaoDefaults.insertPartial(repository, partialMatch)
}
