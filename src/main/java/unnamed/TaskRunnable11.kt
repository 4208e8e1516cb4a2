/*
 * Packs a target object and an integer kind into one Runnable whose run dispatches on the kind to
 * one of several unrelated actions. These include ad component callbacks, cancelling a Job,
 * clearing a pending flag, refreshing downloads, opening a reader-mode article, posting hint and
 * share events, reporting a sample, and a startup install step. Most branches forward to a single
 * call on the cast target. Kind 5 schedules follow-up work and a data waiter on the fragment, and
 * kind 9 checks the tab and article data before navigating.
 */
package unnamed

import android.text.TextUtils
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.opera.android.EventDispatcher2
import com.opera.android.PendingState
import com.opera.android.TaskScheduler
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.browser.webview.WebViewTab
import com.opera.android.hints.ButtonHint
import com.opera.android.hints.HintManager
import kotlinx.coroutines.Job
import java.util.EnumSet

/**
 * Runs one action chosen by kind; target must be the type that branch casts to, or run throws
 * ClassCastException. Any kind not listed does nothing.
 */
class TaskRunnable11(private val target: Any?, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            1 -> (target as HostPage.Listener).page.delegate.update(null)
            // A null cause cancels the Job with the default cancellation exception.
            2 -> (target as Job).cancel(null)
            3 -> DTBAdMRAIDBannerController.k(target as DTBAdMRAIDBannerController)
            4 -> DtbOmSdkSessionManager.h(target as DtbOmSdkSessionManager)
            5 -> {
                val fragment = target as StartupInstallFragment
                // The handle is cleared first, so a fragment that is gone is not left holding this
                // finished task.
                fragment.scheduledTask = null
                if (!fragment.isGone) {
                    val priority = TaskScheduler.defaultPriority
                    // The follow-up MultiActionRunnable with kind 4 is stored on the fragment
                    // before it is scheduled, so the fragment always holds the live handle.
                    val task = MultiActionRunnable(fragment, 4)
                    fragment.scheduledTask = task
                    TaskScheduler.schedule(task, priority)
                    // Both data types must be ready before the waiter reports.
                    val types = EnumSet.of(
                        DataReadyWaiter.DataType.NEWS_FEED_CATEGORIES,
                        DataReadyWaiter.DataType.FEED_CONFIG
                    )
                    // Polls every 20 ms, for at most TIMEOUT_MILLIS, for both config types before ResultConsumer runs.
                    val waiter = DataReadyWaiter(
                        types,
                        @Suppress("UNCHECKED_CAST") (ResultConsumer(fragment, 0) as Consumer2<Boolean>),
                        20L,
                        StartupInstallFragment.TIMEOUT_MILLIS
                    )
                    // The fragment keeps the waiter, so it can reach the waiter after this task
                    // returns.
                    fragment.configWaiter = waiter
                    // Start waiting for the configs only once
                    if (!waiter.started) {
                        waiter.started = true
                        waiter.schedule(waiter.pollInterval, waiter.timeoutMillis)
                    }
                } else {
                    // A gone fragment skips the wait and finishes the install with false.
                    fragment.finishInstall(false)
                }
            }

            7 -> {
                (target as OfflineCategoryFragment).refreshDownloads()
            }

            // Clears the pending flag on the target's state object.
            8 -> (target as PendingState).pending = false
            9 -> {
                val tab = (target as WebViewTab.ReaderModeCallback).tab
                // Opens the original article in a new tab only if the tab is alive and its article
                // data has a non-empty article URL.
                if (!tab.destroyed) {
                    val data = WebViewTab.getArticleData(tab.listener.browserPage)
                    if (data != null && !TextUtils.isEmpty(data.articleUrl)) {
                        val request = BrowserNavigation.forUrl(data.articleUrl)
                        request.origin = Browser.UrlOrigin.ArticleDetail
                        request.articleData = data
                        request.setNewTab(true)
                        request.open()
                    }
                }
            }

            // Ignores target; it posts a ButtonHint.ShowEvent for the comment-bar share button
            // hint type with its flag false, then posts a CommentShareEvent.
            10 -> {
                EventDispatcher2.post(
                    ButtonHint.ShowEvent(
                        false,
                        null,
                        null,
                        HintManager.HintType.ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON,
                        null,
                        null
                    )
                )
                EventDispatcher2.post(CommentShareEvent())
            }

            // The sample is reported with a fixed factor of 1.0f.
            11 -> ErrorReporter.report((target as SampleTracker.Session.Sample), 1.0f)

        }
    }
}
