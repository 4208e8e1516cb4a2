/*
 * Collects a MatchInfoUpdateFlow built from the repository's data source stream and matchId, so
 * refresh suspends until that flow completes.
 */
package unnamed

/**
 * Refreshes the match info of [matchId].
 */
internal class MatchInfoRefreshJob(
    private val matchInfoViewModel: MatchInfoViewModel,
    private val matchId: Long
) {

    suspend fun refresh() {
        val repository = matchInfoViewModel.repository
        val source = repository.dataSource.stream()
        MatchInfoUpdateFlow(source, repository, matchId).collect()
    }

}
