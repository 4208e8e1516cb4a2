/*
 * Gathers many listener interfaces into one class. Each override casts `target` to the single
 * owner type that it serves and forwards the call there, so a call on an instance built for
 * another owner fails with a ClassCastException. Only onResult reads `kind`: 6 means an ad-load
 * task, and any other value means an image request.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.opera.android.ads.AdInstance2
import com.opera.android.apexfootball.model.Match
import com.opera.android.browser.BrowserNavigation

/**
 * Shared callback that forwards each interface call to [target]; [kind] tells which owner it serves.
 */
class ForwardingCallback3(val target: Any, val kind: Int) :
    MatchListAdapter.Listener,
    ApsAsyncUtil.ApsExecutionListener,
    FeedbackDialog.Listener,
    SocialTextFormatter.LinkListener,
    OnSuccessListener<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    AdEventTarget,
    Predicate5<Any>,
    OnCompleteListener<Any>  {

    override fun onRefresh() {
        (target as HomeFragment).homeViewModel.onPullRefresh()
    }

    override fun onMatchSelected(match: Match) {
        val fragment = target as MatchesFragment
        // The remote-config flag picks between the new and the old match-details destination; both
        // get the match id and the match.
        val direction = if (fragment.oscoreRemoteConfig.isEnabled()) {
            ActionGlobalFootballMatchDetailsNew(match.id, match, null, null)
        } else {
            ActionGlobalFootballMatchDetails(match.id, match, null, null)
        }
        FragmentNavigation.navigate(fragment, direction)
    }

    fun onResult(result: Any?) {
        when (kind) {
            // With kind 6 the result is a load flag: true reports a loaded ad and false an
            // internal load error. Nothing happens when the task has no listener.
            6 -> {
                val loaded = result as Boolean
                val listener = (target as AdLoadTask).listener
                if (listener != null) {
                    if (loaded) {
                        listener.onAdLoaded()
                    } else {
                        listener.onLoadFailed(AdLoadError.INTERNAL_ERROR, false)
                    }
                }
            }
            else -> {
                val bitmap = result as Bitmap
                val request = target as ImageRequest
                // A request that has been cancelled does not keep the bitmap.
                if (!request.isCancelled) {
                    request.bitmap = bitmap
                }
            }
        }
    }

    override fun onItemsLoaded(items: List<Any>) {
        val controller = (target as ArticleFeedbackController.Callback).controller
        val feedManager = controller.feedManager
        val article = controller.article
        feedManager.markReported(article, false)
        val reporter = feedManager.feedTracker
        val articleId = article.feedItemMeta.articleId
        // Each article is reported only once.
        if (reporter.feedbackReportKeys.add(articleId)) {
            reporter.enqueueImpression(FeedbackTracker.FeedbackReasonEvent(20, article, items, "web_page"), false)
            reporter.eventsTimer.schedule(true)
        }
        // The article is hidden even when its id was already in the set and no new event was
        // queued.
        controller.onArticleHidden(controller.article, true)
    }

    override fun onLinkClicked(view: View, url: String) {
        (target as BaseDialog).dismiss()
        BrowserNavigation.forUrl(url).open()
    }

    /**
     * The task's outcome is ignored: completion only resolves the pending request's source with
     * null, and trySetResult has no effect if a result is already set.
     */
    override fun onComplete(task: Task<Any>) {
        (target as BindQueue.PendingRequest).completionSource.trySetResult(null)
    }

    override fun onExecutionCompleted(result: ApsResult, feed: Any?) {
        Aps.a(target as ApsInitializationListener, result, feed as AdRegistration)
    }

    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(data)
    }

    override fun test(network: Any?): Boolean {
        network as AdInstance2
        val filter = target as AdRequestController.AdRequestState
        val stringstringSetHashMap = filter.formatsByNetwork.get(network.network)
        // An ad passes if the formats listed for its network include its format. A network with no
        // entry in formatsByNetwork fails this check.
        val contains = stringstringSetHashMap?.contains(network.format) == true
        val nativeAds = AdFormat.NATIVE == network.format
        // Only ADX native ads get the second check. For example, an ADX NATIVE ad with no format
        // entry still passes when its native ad's format is among the state's templates.
        val networkList = network.network == AdNetwork.ADX && nativeAds && network is AdxAd &&
            network.nativeAd?.let { filter.templates.contains(it.format) } == true
        return contains || networkList
    }
}
