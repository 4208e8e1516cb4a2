/*
 * Routes publisher feedback and subscription checks to the football service instead of the base
 * PublisherActions behaviour.
 */
package unnamed

import com.opera.android.App
import com.opera.android.news.newsfeed.FeedbackOrigin
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType

internal class PublisherActions2(
    newsFeedStore: NewsFeedStore,
    accountManager: AccountManager2,
    recommendationServices: RecommendationServices,
    type: PublisherType
) : PublisherActions(newsFeedStore, accountManager, recommendationServices, type) {
    override fun sendFeedback(
        listener: PublisherListener?,
        settings: CachedRequest,
        origin: FeedbackOrigin?
    ) {
        // settings and origin are ignored here. The listener is wrapped and passed, together with
        // 0, to SubscribedTeamMapper for the subscribed-teams request.
        App.apexFootballService().requestSubscribedTeams(SubscribedTeamMapper(PublisherActions.ListenerWrapper(listener), 0))
    }

    override fun fetchSubscriptionState(publisher: PublisherInfo, callback: PublisherActions.ResultCallback, flag: Boolean) {
        val oscoreId = publisher.oscoreId
        // A publisher without an oscoreId is answered false at once, with no service call.
        if (oscoreId == null) {
            callback.respond(false)
            return
        }
        App.apexFootballService().checkSubscription(oscoreId, flag, SubscriptionCallback(publisher, callback, flag))
    }

    /**
     * Casts the service result to Boolean and hands it to one SubscriptionRequest, built once from
     * the same publisher, callback and flag.
     */
    inner class SubscriptionCallback(publisher: PublisherInfo, callback: PublisherActions.ResultCallback, flag: Boolean) : Function1<Any, Unit> {
        val request = SubscriptionRequest(publisher, callback, flag)
        override fun invoke(result: Any) {
            request.deliver(result as Boolean)
        }
    }
}
