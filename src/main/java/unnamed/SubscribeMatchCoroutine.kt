/*
 * Loads the full match for matchId; if none is found the callback gets false and nothing is
 * followed. Otherwise, when notifyOthers is set, the match is reported first, then
 * followMatchUseCase runs and its result goes to the callback.
 */
package unnamed

import com.opera.android.apexfootball.NewsApexFootballImpl
import com.opera.android.apexfootball.model.Match

class SubscribeMatchCoroutine(
    private val service: NewsApexFootballImpl,
    private val matchId: Long,
    private val callback: (Boolean) -> Unit,
    private val notifyOthers: Boolean
) {

    suspend fun run() {
        val match: Match? = service.fullMatchUseCase(matchId)
        if (match == null) {
            callback(false)
            return
        }
        if (notifyOthers) {
            service.footballReporter.reportMatches(ReportSource.OTHER, listOf(match))
        }
        val result = service.followMatchUseCase(match, notifyOthers)
        callback(result)
    }
}
