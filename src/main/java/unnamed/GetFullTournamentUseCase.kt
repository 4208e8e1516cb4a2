package unnamed

import com.opera.android.apexfootball.ContextualState
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Loads one tournament from the stored football data; each failure is also published to error subscribers. */
class GetFullTournamentUseCase(private val repository: FootballRepository) {
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)

    operator fun invoke(): GetFullTournamentUseCase = this

    suspend fun subscribeToErrors(onError: (Throwable) -> Unit) {
        errors.collect { onError(it) }
    }

    suspend operator fun invoke(tournamentId: Long, shouldFollow: Boolean): ContextualState.Result<Tournament> {
        val tournament = SubscribedTournamentsFlow(repository.dao.matches(), repository).first().firstOrNull { it.id == tournamentId }
        if (tournament == null) {
            val error = NoSuchElementException("tournament $tournamentId not stored (follow=$shouldFollow)")
            errors.emit(error)
            return ContextualState.Result.Failures(listOf(error))
        }
        return ContextualState.Result.Success(tournament)
    }
}
