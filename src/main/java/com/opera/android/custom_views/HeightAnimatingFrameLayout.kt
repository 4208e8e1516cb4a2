/*
 * Makes the frame follow its content's natural height through a 250 ms animation instead of
 * jumping to it. onMeasure learns that height by measuring the children with no height limit. When
 * it differs from currentHeight, onMeasure starts a ValueAnimator from currentHeight towards it,
 * and it always reports currentHeight as the final measured height.
 */
package com.opera.android.custom_views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.HeightUpdateListener
import unnamed.Interpolators
import kotlin.time.Duration.Companion.milliseconds

/**
 * While being resized, this view animates its height
 * to the target size instead of jumping to it.
 */
class HeightAnimatingFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /** The height the view reports; the height animator moves it towards the target. */
    var currentHeight = NO_HEIGHT
    /**
     * Height the running animation is heading to; a new measurement equal to it does not restart
     * the animation.
     */
    private var targetHeight = NO_HEIGHT
    private var heightAnimator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling also fires the end listener, so currentHeight lands on the target height.
        heightAnimator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        if (!isAttachedToWindow) return

        val measuredHeight = measuredHeight

        // While no animator runs, the middle test compares with null and always passes. A
        // currentHeight of 0 skips animation, so a first measure of 300 snaps to 300, and a later
        // change to 500 animates from 300.
        if (measuredHeight != currentHeight &&
            measuredHeight != heightAnimator?.takeIf { it.isRunning }?.let { targetHeight } &&
            currentHeight != NO_HEIGHT
        ) {
            val animator = this.heightAnimator
            // Cancelling runs the old end listener, which sets currentHeight to the old target
            // before the new animator reads it as its start.
            if (animator != null) animator.cancel()
            targetHeight = measuredHeight

            val animator2 = ValueAnimator.ofInt(currentHeight, measuredHeight)!!

            animator2.interpolator = if (measuredHeight > currentHeight) {
                Interpolators.Common.decelerateSoft
            } else {
                Interpolators.Common.accelerateDecelerate
            }

            animator2.duration = ANIMATION_DURATION.inWholeMilliseconds
            animator2.addUpdateListener(HeightUpdateListener(this))
            animator2.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentHeight = targetHeight
                    heightAnimator = null
                }
            })

            animator2.start()
            heightAnimator = animator2
        } else {
            // During an animation, currentHeight is not overwritten here.
            if (heightAnimator?.isRunning != true) currentHeight = measuredHeight
        }

        // The children are measured a second time at exactly the height being reported, so they
        // lay out within the animated frame.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, currentHeight)
    }

    private companion object {
        val ANIMATION_DURATION = 250.milliseconds
        const val NO_HEIGHT = 0
    }
}
