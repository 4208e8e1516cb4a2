/*
 * Runs one refresh of head-to-head data for a fixed tournament and season into a flow collector.
 * It emits LoadingResult, asks the repository to fetch and store the events, then emits
 * DefaultInstance3.INSTANCE when that returns. Failures are logged and emitted as ErrorResult,
 * while cancellation is rethrown.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class RefreshHeadToHeadCoroutine(
    private val repository: HeadToHeadRepositoryImpl,
    private val tournamentId: Long,
    private val seasonId: Long,
) {
    /**
     * Emits the loading state, refreshes the data, then emits success or the error.
     */
    suspend fun refresh(
        flowCollector: FlowCollector<Result>
    ) {
        flowCollector.emit(LoadingResult)
        try {
            repository.fetchAndStoreEvents(
                tournamentId = tournamentId,
                seasonId = seasonId,
            )
            flowCollector.emit(DefaultInstance3.INSTANCE)
        } catch (e: Throwable) {
            // Rethrowing lets coroutine cancellation propagate instead of being turned into an
            // error state.
            if (e is CancellationException) {
                throw e
            }
            // Any Exception is logged and emitted as ErrorResult, and the refresh ends normally;
            // other Throwables such as Error reach the rethrow below.
            if (e is RuntimeException || e is Exception) {
                Log.e(
                    "HeadToHeadRepository",
                    "Error refreshing repository",
                    e
                )
                flowCollector.emit(ErrorResult(e))
                return
            }
            throw e
        }
    }
}
