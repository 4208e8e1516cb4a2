package unnamed

import kotlinx.coroutines.flow.Flow

/** The match details use case, as the details flow's flat-map step uses it: its repository. */
interface GetMatchAndTeamsDetailsUseCase {
    val repository: Repository

    /** The match details of a match, as a flow; the flag is the value the step got from upstream. */
    interface Repository {
        fun getMatchDetails(matchId: Long, refresh: Boolean): Flow<Any?>
    }
}
