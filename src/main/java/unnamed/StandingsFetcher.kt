/*
 * Fetches a tournament's standings from the API and flattens every group's standings into one list
 * of models, wrapped in an Outcome.
 */
package unnamed

import com.opera.android.apexfootball.oscore.data.api.model.tournamentstandings.TournamentStandings

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class StandingsFetcher(private val api: FootballApi) {

    suspend fun fetchStandings(tournamentId: Long): Outcome<List<StandingResultModel>> {
        return try {
            val response = api.getTournamentStandings(tournamentId, null)
            val standings: TournamentStandings? = response.body
            if (standings != null) {
                // Groups are concatenated in their order, so two groups of 4 rows give 8 models.
                Outcome.Success(standings.groups.flatMap { it.standings }.map { it.toModel() })
            } else {
                // A missing body is reported as a failure
                Outcome.Failure(FetchError(7))
            }
        } catch (e: Exception) {
            // Throws instead if the coroutine was cancelled, so cancellation is not turned into a
            // Failure.
            coroutineContext.ensureActive()
            Outcome.Failure(FetchError(7))
        }
    }
}
