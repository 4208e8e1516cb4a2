package unnamed

/** The recent matches view model, as its download step uses it: the use case whose repository fetches a date range. */
interface RecentMatchesViewModel {
    val matchesUseCase: MatchesUseCase

    interface MatchesUseCase {
        val repository: Repository
    }

    interface Repository {
        suspend fun fetchRecentMatches(startDate: Long, endDate: Long)
    }
}
