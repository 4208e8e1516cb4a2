/*
 * Routes several unrelated listener callbacks to one target object that is fixed at construction.
 * The callbacks handle a close-button update, a clamped number mapping, a game-list refresh,
 * stopping an ad card, two guide animations, re-selecting a date and continuing a task. Apart from
 * target and kind, no state is shared between the handlers.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.fenririx.play.home.db.GamesHomeDatabase
import com.opera.android.apexfootball.scores.FootballScoresFragment
import com.opera.android.browser.FeedArticlePagerFragment
import com.opera.android.custom_views.RadioButton
import java.util.Date

/**
 * Each override casts target to one fixed type, so a call through a mismatched interface throws
 * ClassCastException. kind matters only in run: 2 shows the browser scroll guide, and any
 * other value shows the offline-reading arrow.
 */
class MultiActionListener(val target: Any, val kind: Int) :
    DTBMRAIDCloseButtonListener, ClampedTransform.Mapper, DataRequest.Listener, Continuation<Any?, Any?>,
    RadioButton.OnCheckedListener, Runnable {

    override fun useCustomButtonUpdated() {
        ApsMraidHandler.e(target as ApsMraidHandler)
    }

    override fun map(value: Double): Double {
        val clamped = target as ClampedTransform
        // The inner mapper runs first and only its output is clamped. For example, with bounds
        // 0..1 an inner result of 1.4 returns 1.0. coerceIn throws if minValue exceeds maxValue.
        return clamped.mapper.map(value).coerceIn(clamped.minValue, clamped.maxValue)
    }

    override fun onListReceived(result: Any?) {
        val list = result as List<*>?
        val loader = target as GamesListLoader

        // A null result skips both the delete and the save.
        list?.let {
            // In load mode 1 the stored games are deleted before saving, so the new list replaces
            // them instead of adding to them.
            if (loader.loadMode == 1) {
                // 获取单例（必要时创建）
                GameListRepository.getInstance()
                try {
                    val dao = GamesHomeDatabase.getInstance().gamesDao
                    // Any exception from the delete is swallowed, and saving still runs
                    // afterwards.
                    dao?.deleteAll()
                } catch (e: Exception) {
                    e.message
                }
            }

            GameListRepository.getInstance().saveGames(list)
        }
    }

    fun onCompletion() {
        val cardNativeAd: NativeAdBase = target as CardNativeAd
        // active is cleared both before and after the two handlers are stopped.
        cardNativeAd.active = false
        cardNativeAd.primaryHandler.stop()
        cardNativeAd.secondaryHandler.stop()
        cardNativeAd.active = false
    }

    override fun run() {
        if (kind == 2) {
            val controller = target as FeedArticlePagerFragment

            // Nothing is animated and the flag is not stored unless both the content view and the
            // scroll guide exist.
            controller.contentView?.let { browserContentView ->
                controller.scrollGuide?.let { guideView ->
                    val arrow = guideView.findViewById<View>(R.id.arrow)
                    val finger = guideView.findViewById<View>(R.id.finger)
                    // Each side moves a tenth of the content width. For example, a 1080 px view
                    // gives 108, so both views slide from +108 to -108.
                    val horizontalOffset = browserContentView.width / 10.0f

                    val arrowMoveAnim = ObjectAnimator.ofFloat(arrow, "translationX", horizontalOffset, -horizontalOffset)
                    // The arrow fades in and then out, while the finger stays opaque and only
                    // fades at the end.
                    val arrowAlphaAnim = ObjectAnimator.ofFloat(arrow, "alpha", 0f, 1f, 0f)
                    val fingerMoveAnim = ObjectAnimator.ofFloat(finger, "translationX", horizontalOffset, -horizontalOffset)
                    val fingerAlphaAnim = ObjectAnimator.ofFloat(finger, "alpha", 1f, 1f, 0f)

                    arrowMoveAnim.interpolator = AccelerateDecelerateInterpolator()
                    arrowAlphaAnim.interpolator = AccelerateDecelerateInterpolator()
                    fingerMoveAnim.interpolator = AccelerateDecelerateInterpolator()
                    fingerAlphaAnim.interpolator = AccelerateDecelerateInterpolator()

                    // With a repeat count of 3, each animator plays four times in total.
                    val animationRepeatCount = 3
                    arrowMoveAnim.repeatCount = animationRepeatCount
                    arrowAlphaAnim.repeatCount = animationRepeatCount
                    fingerMoveAnim.repeatCount = animationRepeatCount
                    fingerAlphaAnim.repeatCount = animationRepeatCount

                    val guideAnimatorSet = AnimatorSet()
                    guideAnimatorSet.playTogether(arrowMoveAnim, arrowAlphaAnim, fingerMoveAnim, fingerAlphaAnim)
                    // The set's duration applies to every child, so each pass takes 800 ms and the
                    // four passes take 3200 ms.
                    guideAnimatorSet.duration = 800L
                    guideAnimatorSet.addListener(ScrollGuideAnimatorListener(controller))
                    guideAnimatorSet.start()

                    // The flag is saved when the animation starts, not when it ends, so the guide
                    // counts as shown even if it is interrupted.
                    FeedArticlePagerFragment.prefs.edit().putBoolean("shown_scroll_guide", true).apply()
                }
            }
        } else {
            val holder = target as ArticleViewHolder
            // The !! throws if the item view has no such arrow.
            val arrow = holder.itemView.findViewById<View>(R.id.offline_reading_icon_arrow)!!
            val containerHeight = holder.offlineArrowContainer.height
            val arrowHeight = arrow.height

            arrow.clearAnimation()
            // The arrow starts one arrow-height above its place and transparent, then slides to
            // the vertical centre. For example, a container of 100 and an arrow of 40 end at
            // translationY 30.
            arrow.translationY = -arrowHeight.toFloat()
            arrow.alpha = 0f
            arrow.animate()
                .translationY((containerHeight - arrowHeight) / 2.0f)
                .alpha(1.0f)
                .setDuration(500)
                .setStartDelay(200)
                .start()
        }
    }

    override fun onCheckedChanged(radioButton: RadioButton) {
        // Only a change to checked acts, and unchecking does nothing.
        if (radioButton.isChecked) {
            val fragment = target as FootballScoresFragment
            // The currently selected date is selected again, and a null value fails the cast to
            // Date.
            val selectedDate = fragment.scoresViewModel().selectedDate.value as Date
            fragment.scoresViewModel().selectDate(selectedDate)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as Runnable).run()
        // The target runs synchronously, and the returned task is already complete with a null
        // result; the incoming task's result is ignored.
        return Tasks.forResult(null)
    }
}
