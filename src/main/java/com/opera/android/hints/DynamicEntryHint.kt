/*
 * Shows the dynamic entry hint popup, dropping the bubble and its bottom decoration in from above
 * with a small bounce while they fade in, then counts the display in the hint preferences.
 * createShowAnimator needs the popup to be a measured CommentPopupMenu whose layout holds a
 * decor_bottom view. onShown resets the controller's stored state before incrementing
 * "dynamic_entry_hint_shown_times", the key DynamicEntryHintController.shouldShowHint compares
 * with maxHintShownTimes.
 */
package com.opera.android.hints

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import com.opera.android.App
import unnamed.DimenUtil
import unnamed.EditorFactory
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.CommentPopupMenu
import unnamed.ViewAnimationUtils

class DynamicEntryHint(activity: Activity, type: HintManager.HintType) : ButtonHint(activity, type) {
    override fun getLayoutId() = LayoutRes.dynamic_entry_hint

    override fun createShowAnimator(): Animator {
        val set = AnimatorSet()

        // Both casts and the later non-null assertion throw if the popup is not a CommentPopupMenu
        // or the decoration view is missing.
        val bubbleView = (popup as CommentPopupMenu).popupView!!
        val decorView = popup.findViewById<View>(IdRes.decor_bottom)

        val height = bubbleView.height.toFloat()

        // Despite its name, this is the starting translation. With a 100 px bubble, the keyframes
        // are -100, 10, 0, -10, 0: the view starts one bubble height up, overshoots 10 px down,
        // settles, rises 10 px and settles again.
        val scaleX = -height
        val overscanY = 0.1f * height
        val overscanScaleY = -0.1f * height

        val bubbleAlphaAnimator =
            ObjectAnimator.ofFloat(bubbleView, "alpha", 0.4f, 1f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.decelerate
            }

        val bubbleTranslationYAnimator =
            ObjectAnimator.ofFloat(bubbleView, "translationY", scaleX, overscanY, 0f, overscanScaleY, 0f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.decelerate
            }

        val decorAlphaAnimator =
            ObjectAnimator.ofFloat(decorView!!, "alpha", 0.4f, 1f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.decelerate
            }

        val decorScaleYAnimator =
            ObjectAnimator.ofFloat(decorView, "translationY", scaleX, overscanY, 0f, overscanScaleY, 0f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.decelerate
            }

        set.playTogether(
            bubbleAlphaAnimator,
            bubbleTranslationYAnimator,
            decorAlphaAnimator,
            decorScaleYAnimator
        )

        return set
    }

    /**
     * The show animation runs 1000 ms and the hide animation 200 ms.
     */
    override fun getAnimationDuration(show: Boolean) = if (show) 1000 else 200

    override fun getExtraOffset(type: HintManager.HintType) = DimenUtil.dpToPx(8f).toInt()

    override fun onShown() {
        val controller = App.entryPoint().hintController()

        // Resetting first clears a counter left over from an older entry number, so the increment
        // below applies to the current entry.
        controller.resetState()
        val prefs = controller.prefs
        val editor = EditorFactory.edit(prefs, prefs)
        editor.putLong(
            "dynamic_entry_hint_shown_times",
            prefs.getLong("dynamic_entry_hint_shown_times", 0L) + 1L
        )
        editor.save(true)
    }
}
