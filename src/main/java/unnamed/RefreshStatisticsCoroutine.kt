/*
 * Refreshes stored statistics for one match and reports to the collector: it emits glist, fetches
 * the event's stats through the repository's API, maps them with StatisticsMapper, replaces the
 * match's rows in the DAO, then emits DefaultInstance3.INSTANCE.
 */
package unnamed

import com.opera.android.apexfootball.oscore.data.api.model.EventStats
import java.util.Locale
import java.util.concurrent.CancellationException

class Grid(
    private val repository: MatchStatisticsRepositoryImpl,
    private val _byteArray: Long
) {
    suspend fun invoke(
        collector: ValueEmitter
    ) {
        collector.emit(glist)
        try {
            val result = repository.statsApi.fetchEventStats(_byteArray, null) as ApiResponse

            // A null body becomes an ApiException and ends up as an emitted ErrorState through the
            // catch below.
            val value: EventStats =
                result.body as EventStats? ?: throw ApiException(result)

            val data = StatisticsMapper.toEntities(_byteArray, value)
            repository.statsDao.replaceForMatch(_byteArray, data)
            collector.emit(DefaultInstance3.INSTANCE)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an error;
            // Throwables that are not Exceptions also propagate, so only Exceptions reach
            // ErrorState.
            if (e is CancellationException) {
                throw e
            }
            if (e !is Exception) {
                throw e
            }
            val resp = "Error refreshing repository, cause: %s"
            val value6 = arrayOf<Any?>(e)
            String.format(Locale.US, resp, *value6)
            val item6 = ErrorState(e)
            collector.emit(item6)
        }
    }
}
