/*
 * Shows the podcast mute prompt as a button hint. Its decoration is fixed below the bubble. Its
 * colours are chosen by dark mode: a dark_positive_100 bubble with black text in dark mode, and a
 * black bubble with white text otherwise. The show animation makes the mute_hint_content view pop
 * up from below, overshooting in position and scale while fading in. Show and hide both use the
 * same 600 ms duration.
 */
package com.opera.android.hints

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import com.opera.android.hints.view.PopupTextView
import unnamed.ColorResources
import unnamed.CommentPopupMenu
import unnamed.DarkModeUtils
import unnamed.ContextColors
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.StringResources
import unnamed.ViewAnimationUtils

class PodcastMuteHint(val activity: Activity) : ButtonHint(activity, HintManager.HintType.PODCAST_MUTE_PROMPT) {
    init {
        setText(activity.getString(StringResources.podcast_mute_hint))

        // The decoration is pinned below the bubble instead of being placed by the popup.
        popup.setFixedDecorationPosition(CommentPopupMenu.DecorationPosition.BELOW)

        val isDarkMode = DarkModeUtils.isDarkMode(activity.resources.configuration)

        (popup as? CommentPopupMenu)?.popupView?.let { bubbleView ->
            if (bubbleView is CardView) {
                // Colours are set only when the bubble is a CardView. Any other bubble keeps the
                // colours from its layout.
                bubbleView.setCardBackgroundColor(
                    ContextColors.getColor(
                        activity,
                        if (isDarkMode) {
                            ColorResources.dark_positive_100
                        } else {
                            ColorResources.black
                        }
                    )
                )

                val textColor = ContextColors.getColor(
                    activity,
                    if (isDarkMode) {
                        ColorResources.black
                    } else {
                        ColorResources.white
                    }
                )
                // If the text view is absent, the text keeps its layout colour while the card
                // colour still changes.
                popup.findViewById<PopupTextView>(IdRes.hint_popup_text)
                    ?.setTextColor(textColor)
            }
        }
    }

    override fun getLayoutId() = LayoutRes.podcast_mute_hint

    override fun getHorizontalOffset(type: HintManager.HintType) = 0

    override fun getAnimationDuration(show: Boolean) = 600

    override fun createShowAnimator(): Animator {
        val set = AnimatorSet()

        // Unlike the constructor, this lookup uses hard casts. It throws if the popup is not a
        // CommentPopupMenu or the content view is missing.
        val bubbleView = (popup as CommentPopupMenu)
            .popupView!!
            .findViewById<View>(IdRes.mute_hint_content)!!

        val iconAlphaAnimator =
            ObjectAnimator.ofFloat(bubbleView, "alpha", 0.6f, 1f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.decelerateStrong
            }

        // The height is read when the animator is built. A view that has not been laid out gives
        // 0, which leaves only the fade and scale visible.
        val height = bubbleView.height.toFloat()

        // For a 50 px view, the keyframes are 50, -10, 0, -2.5, 0: the view rises from one height
        // below, overshoots upward, then settles with a smaller bounce.
        val iconTranslationYAnimator =
            ObjectAnimator.ofFloat(
                bubbleView,
                "translationY",
                height,
                -0.2f * height,
                0f,
                -0.05f * height,
                0f
            ).also {
                it.interpolator = ViewAnimationUtils.Interpolators.linear
            }

        // The X and Y scales share the same keyframes, so the view grows evenly to 1.2 and settles
        // after a 1.05 rebound.
        val iconScaleXAnimator =
            ObjectAnimator.ofFloat(bubbleView, "scaleX", 0.6f, 1.2f, 1f, 1.05f, 1f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.linear
            }

        val iconScaleYAnimator =
            ObjectAnimator.ofFloat(bubbleView, "scaleY", 0.6f, 1.2f, 1f, 1.05f, 1f).also {
                it.interpolator = ViewAnimationUtils.Interpolators.linear
            }

        set.playTogether(
            iconAlphaAnimator,
            iconTranslationYAnimator,
            iconScaleXAnimator,
            iconScaleYAnimator
        )

        return set
    }
}
