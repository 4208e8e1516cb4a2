/*
 * Refreshes subscribed football matches once and passes the result to callback. The callback gets
 * null when the refresh returns false; otherwise it gets the first value of subscribedMatches, or
 * null if that flow ends without emitting.
 */
package unnamed

import com.opera.android.apexfootball.NewsApexFootballImpl
import kotlinx.coroutines.flow.firstOrNull

class RequestSubscribedMatchesCoroutine(
    private val newsApexFootball: NewsApexFootballImpl,
    private val callback: (Any?) -> Any?
) {
    suspend fun run() {
        val newMatches = newsApexFootball.refreshSubscribedListUseCase.trackFootballEvent(SubscriptionType.Match)
        if (!newMatches) {
            callback(null)
            return
        }

        callback(
            newsApexFootball.footballRepository.subscribedMatches.firstOrNull()
        )
    }
}
