/*
 * Runs one of several unrelated actions on `target`, picked by `kind`, so one Runnable class can
 * be posted for many callers. Each branch casts `target` to the type that branch expects, so a
 * mismatched pair throws ClassCastException when run. Some branches hand work on through
 * EventDispatcher2 or an executor, and others change state on the target object. A `kind` with no
 * branch here runs nothing.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import com.amazon.device.ads.DTBMetricsConfiguration
import com.appsflyer.deeplink.DeepLinkResult
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import com.opera.android.ShowRequest
import com.opera.android.ads.AdsFacade
import com.opera.android.browser.BrowserTab
import com.opera.android.hints.ButtonHint
import com.opera.android.hints.HintManager
import com.opera.android.turbo.TurboProxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DeepLinkRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The pending task is cleared before it runs, so it runs at most once, and a task
                // it stores while running is kept for the next dispatch rather than wiped.
                val facade = (target as AdsFacade.PendingTaskListener).`this$0`
                val pending = facade.pendingTask
                facade.pendingTask = null
                pending?.run()
            }
            1 -> {
                val result = target as DeepLinkResult
                // Only a FOUND result with a non-null deep link is handled, and a null
                // `isDeferred` counts as not deferred.
                if (result.status == DeepLinkResult.Status.FOUND) {
                    val deepLink = result.deepLink
                    if (deepLink != null) {
                        DeepLinkHandler.handle(deepLink.deepLinkValue, deepLink.isDeferred == true)
                    }
                }
            }
            2 -> (target as DelayedAction).perform()
            3 -> {
                // Builds a detail fragment for the content item and posts a request to add it with
                // the enter and exit animations.
                val fragment = ContentDetailFragment()
                fragment.content = target as ContentItem
                EventDispatcher2.post(
                    ShowRequest(
                        fragment, ShowRequest.Mode.Add, -1, AnimationIds.fragment_enter,
                        AnimationIds.fragment_exit, null, null, false, true, false, null
                    )
                )
            }
            5 -> DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
            6 -> {
                var fragment: BaseFragment? = null
                val candidate = (target as ImagePickRequest).fragmentRef.get()
                // Nothing happens if the fragment has been collected or is gone.
                if (candidate != null && !candidate.isGone) {
                    fragment = candidate
                }
                if (fragment != null) {
                    ImagePicker.lazyInstance
                    try {
                        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // The pick result comes back to the fragment with request code 1, and if
                        // no activity can handle the intent the request is dropped.
                        fragment.startActivityForResult(Intent("android.intent.action.PICK", uri), 1)
                    } catch (e: ActivityNotFoundException) {
                        // No app can pick an image
                    }
                }
            }
            7 -> {
                var show = false
                val controller = target as PublisherBarController
                val tabRef = controller.tabRef
                if (tabRef != null) {
                    val tab = tabRef.get() as BrowserTab?
                    if (tab != null) {
                        // The hint is shown only if it is not suppressed, the bar is in PUBLISHER
                        // mode and the comment input (when there is one) lacks focus. Otherwise
                        // the event is still posted, with `show` false.
                        if (!controller.hintSuppressed && controller.mode == PublisherBarController.Mode.PUBLISHER) {
                            val toolBar = controller.views.commentToolBar
                            if (toolBar == null || !toolBar.binding.input.hasFocus()) {
                                show = true
                            }
                        }
                        val hintType = HintManager.HintType.ACTION_BAR_FOLLOW_PUBLISHER_BUTTON
                        val followButton = controller.followButton
                        EventDispatcher2.post(ButtonHint.ShowEvent(show, tab, followButton, hintType))
                    }
                }
            }
            8 -> {
                val holder = target as TurboConfigHolder
                val config = holder.config
                if (config != null) {
                    val turbo = TurboProxy.getInstance()
                    // A null or empty server host means no host.
                    val enabled = !TextUtils.isEmpty(config.server.host)
                    UiThread.handler
                    // The proxy is updated only when `hasHost` changes, so the same config applied
                    // twice updates it once.
                    if (turbo.hasHost != enabled) {
                        turbo.hasHost = enabled
                        turbo.update()
                    }
                }
            }
            9 -> (target as ReportScheduler.Task).send()
            10 -> {
                // The pool has zero core threads and at most one thread, so the DelayedRunnable
                // (kind 7) runs on a background thread.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                executor.execute(DelayedRunnable(target as Context, 7))
            }
            11 -> {
                var value: String? = null
                val consumer = target as ConfigConsumer
                val lazyEntry = StoredConfig.lazyEntry
                if (lazyEntry.peek() != null) {
                    value = (lazyEntry.peek() as StoredConfig.Entry).value
                }
                // The `applied` flag makes the value reach the consumer at most once, and a null
                // or empty stored value is never applied.
                if (!TextUtils.isEmpty(value) && !consumer.applied) {
                    consumer.applied = true
                    consumer.applyValue(value)
                }
            }
            // Always reports failure.
            12 -> (target as LoadCallback<*>).onFailed()
            13 -> {
                val fragment = (target as SquadFragment.RefreshListener).`this$0`
                // The adapter is reset before its items are set to null.
                fragment.pagerAdapter.reset()
                fragment.pagerAdapter.setItems(null)
            }
        }
    }
}
