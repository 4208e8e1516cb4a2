package unnamed

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.appsflyer.AFLogger
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.news.social.media.widget.VideoControlView
import com.opera.android.news.social.widget.FeedRecyclerView
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

/**
 * kind selects the action; any value other than 0 to 11, including negatives, takes the final
 * branch.
 */
class TaskRunnable8(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as FeedRecyclerView
                view.onScrollStateChanged(view.scrollState)
            }
            1 -> {
                val value = target as String
                // Trims like java.lang.String.trim()
                if (TextUtils.isEmpty(value.trim { it <= ' ' })) return
                val currentTimes = ShakeBaseFragment.remainingShakeTimes(0)
                val value2 = try {
                    // Non-numeric input counts as 0, but both preferences are still rewritten and
                    // the event is still dispatched.
                    Integer.parseInt(value)
                } catch (e: NumberFormatException) {
                    0
                }
                // Read before either write; with 3 remaining, 2 added and input "5", the stored
                // values become 8 and 7.
                val addedTime = App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getInt("added_shake_times", 0)
                with (App.prefsFor(PrefFile.OPERATING_ACTIVITIES)) {
                    val editor = edit()
                    editor.putInt("remained_shake_times", currentTimes + value2)
                    editor.apply()
                }
                with (App.prefsFor(PrefFile.OPERATING_ACTIVITIES)) {
                    val editor = edit()
                    editor.putInt("added_shake_times", addedTime + value2)
                    editor.apply()
                }
                EventDispatcher2.dispatch(ShakeTimesChangedEvent())
            }
            2 -> { MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl) }
            3 -> { ExecutorHolder.runPending(target as ExecutorHolder) }
            4 -> {
                val notification = target as NewsPushNotification.IconCallback
                // The request is cleared after cancelling, so a later run does not cancel it
                // again.
                notification.request?.let {
                    ImageLoader3.cancel(it)
                    notification.request = null
                }
            }
            5 -> { (target as VideoControlView).updateControls(false) }
            6 -> {
                val pieMenuControl = (target as PieMenuShowAction).owner
                // Nothing is animated once the fragment is invalid.
                if (pieMenuControl.isFragmentInvalid()) return
                val offsetY = PieMenuControl.INDICATOR_OFFSET_Y
                val indicator = pieMenuControl.indicator
                indicator.setTranslationY(offsetY)
                indicator.setAlpha(1.0f)
                ObjectAnimator.ofFloat(indicator, View.X, PieMenuControl.INDICATOR_START_X, PieMenuControl.INDICATOR_END_X).apply {
                    duration = 600L
                }.start()
                pieMenuControl.pieView.startAnimation(pieMenuControl.rotateOpenAnimation)
            }
            7 -> {
                val manager = target as VideoDownloadManager
                VideoDownloadManager.schedule(DownloadTask(manager, 1))
            }
            8 -> { StartupDispatcher.dispatch(target as StartActivity.Callback) }
            9 -> { AFLogger.a(target as Function1<*, *>) }
            10 -> {
                val reason = target as com.facebook.appevents.p
                // Skipped while CrashGuard is disabled for this class; any Throwable goes to
                // CrashGuard.handle instead of propagating.
                if (!CrashGuard.isDisabled(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.h.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.h::class.java, e)
                    }
                }
            }
            11 -> {
                // Reports each playback milestone once
                val task = target as ProgressTask
                task.outer.mediaHolder?.let { holder ->
                    var currentPosition = 0
                    try {
                        // Position stays 0 if the player throws IllegalStateException.
                        currentPosition = holder.player.currentPosition
                    } catch (e: IllegalStateException) {
                    }
                    val position = currentPosition.toLong()
                    val currentDuration = TimeUnit.MILLISECONDS.toSeconds(position)
                    // Because of else-if, at most one time milestone fires per run; each flag
                    // keeps its milestone from firing twice.
                    if (currentDuration >= 15 && !task.outer.isMuted) {
                        task.outer.playerEventSink.dispatch(14)
                        task.outer.isMuted = true
                    } else if (currentDuration >= 2 && !task.outer.isSeeking) {
                        task.outer.playerEventSink.dispatch(13)
                        task.outer.isSeeking = true
                    }
                    var length = 0
                    try {
                        length = task.outer.mediaHolder!!.player.duration
                    } catch (e: IllegalStateException) {
                    }
                    // Percentage of duration played: 45000 ms of 60000 ms gives 75.
                    val ratio = (position * 100.0f / length.toLong()).toInt()
                    // Highest threshold first and one report per run, so a jump from 0 to 80 sends
                    // 11 now and 10 and 9 on later runs.
                    if (ratio >= 97 && !task.outer.isBuffering) {
                        task.outer.playerEventSink.dispatch(15)
                        task.outer.isBuffering = true
                    } else if (ratio >= 75 && !task.outer.isCompleted) {
                        task.outer.playerEventSink.dispatch(11)
                        task.outer.isCompleted = true
                    } else if (ratio >= 50 && !task.outer.isPrepared) {
                        task.outer.playerEventSink.dispatch(10)
                        task.outer.isPrepared = true
                    } else if (ratio >= 25 && !task.outer.hasError) {
                        task.outer.playerEventSink.dispatch(9)
                        task.outer.hasError = true
                    }
                }
            }
            else -> com.applovin.impl.x5.l(target as com.applovin.impl.x5)
        }
    }
}
