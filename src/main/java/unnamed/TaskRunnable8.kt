/*
 * Runs one of several unrelated actions picked by kind, each casting target to the type that
 * action needs. The actions refresh a feed's scroll state, add shake allowances to stored
 * preferences, run pending executor work, cancel a notification icon request, refresh video
 * controls, start a pie menu indicator animation, post download manager work, dispatch startup,
 * and report video playback milestones.
 */
package unnamed

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.news.social.media.widget.VideoControlView
import com.opera.android.news.social.widget.FeedRecyclerView
import java.util.concurrent.TimeUnit

/**
 * kind selects the action; any other value does nothing.
 */
class TaskRunnable8(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as FeedRecyclerView
                // Feeds the view's own current scroll state back into its scroll-state handler.
                view.onScrollStateChanged(view.scrollState)
            }
            1 -> {
                val value = target as String
                // Trims like java.lang.String.trim()
                if (TextUtils.isEmpty(value.trim { it <= ' ' })) return
                val currentTimes = ShakeBaseFragment.remainingShakeTimes(0)
                // A value that is not an integer adds 0, but the writes and the event still
                // happen; for example, "3" with 5 remaining stores 8 remaining and raises the
                // added total by 3.
                val value2 = try {
                    Integer.parseInt(value)
                } catch (e: NumberFormatException) {
                    0
                }
                // Both counters are read before either write, so the remaining and added totals
                // grow by the same amount.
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
            3 -> { ExecutorHolder.runPending(target as ExecutorHolder) }
            4 -> {
                val notification = target as NewsPushNotification.IconCallback
                // Cancels only a request that is still pending, then clears the field so a repeat
                // run does nothing.
                notification.request?.let {
                    ImageLoader3.cancel(it)
                    notification.request = null
                }
            }
            5 -> { (target as VideoControlView).updateControls(false) }
            6 -> {
                val pieMenuControl = (target as PieMenuAnimatorListener).owner
                // Skips the animation once the fragment is no longer available.
                if (pieMenuControl.isFragmentUnavailable()) return
                val offsetY = PieMenuDemo.indicatorStartY.toFloat()
                val indicator = pieMenuControl.indicator
                // The indicator is reset to its start height and full opacity, then slides from
                // the start X to the end X over 600 ms while the pie view plays its open rotation.
                indicator.setTranslationY(offsetY)
                indicator.setAlpha(1.0f)
                ObjectAnimator.ofFloat(indicator, View.X, PieMenuDemo.indicatorStartX.toFloat(), PieMenuDemo.indicatorEndX.toFloat()).apply {
                    duration = 600L
                }.start()
                pieMenuControl.pieView.startAnimation(pieMenuControl.rotateOpenAnimation)
            }
            7 -> {
                val manager = target as VideoDownloadManager
                ThreadUtils.postToMainThread(DownloadManagerRunnable(manager, 1))
            }
            8 -> { StartupDispatcher.dispatch(target as StartActivity.Callback) }
            11 -> {
                // Reports each playback milestone once
                val outer = target as VideoPlayerView
                // Does nothing when there is no media holder.
                outer.mediaHolder?.let { holder ->
                    var currentPosition = 0
                    try {
                        // A player in an illegal state counts as position 0.
                        currentPosition = holder.player.currentPosition
                    } catch (e: IllegalStateException) {
                    }
                    val position = currentPosition.toLong()
                    val currentDuration = TimeUnit.MILLISECONDS.toSeconds(position)
                    // Time milestones dispatch 14 at 15 s and 13 at 2 s, each only once thanks to
                    // its flag; at 20 s with neither flag set, only 14 fires on this run and 13
                    // fires on a later one.
                    if (currentDuration >= 15 && !outer.isMuted) {
                        outer.playerEventSink.dispatch(14)
                        outer.isMuted = true
                    } else if (currentDuration >= 2 && !outer.isSeeking) {
                        outer.playerEventSink.dispatch(13)
                        outer.isSeeking = true
                    }
                    var length = 0
                    try {
                        length = outer.mediaHolder!!.player.duration
                    } catch (e: IllegalStateException) {
                    }
                    // The percentage played is truncated, and an unknown or zero duration gives 0,
                    // so no percentage milestone fires; for example, 30000 ms of 40000 ms gives
                    // 75, which dispatches 11.
                    val ratio = if (length > 0) (position * 100.0f / length.toLong()).toInt() else 0
                    // At most one milestone fires per run, highest first, so a jump past several
                    // thresholds reports the lower ones on later runs.
                    if (ratio >= 97 && !outer.isBuffering) {
                        outer.playerEventSink.dispatch(15)
                        outer.isBuffering = true
                    } else if (ratio >= 75 && !outer.isCompleted) {
                        outer.playerEventSink.dispatch(11)
                        outer.isCompleted = true
                    } else if (ratio >= 50 && !outer.isPrepared) {
                        outer.playerEventSink.dispatch(10)
                        outer.isPrepared = true
                    } else if (ratio >= 25 && !outer.hasError) {
                        outer.playerEventSink.dispatch(9)
                        outer.hasError = true
                    }
                }
            }
        }
    }
}
