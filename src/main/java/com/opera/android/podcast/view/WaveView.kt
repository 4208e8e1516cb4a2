/*
 * Draws five rounded vertical bars side by side and animates their heights in a mirrored wave.
 * Three infinite animators run together in one AnimatorSet: one for the outer pair (bars 0 and 4),
 * one for the inner pair (bars 1 and 3) and one for the centre bar. Each animator's update
 * callback writes into the shared barHeights array and invalidates the view, and onDraw reads that
 * array. The set starts when the view is attached and is cancelled when it is detached, and
 * onMeasure fixes the width to exactly fit the five bars.
 */
package com.opera.android.podcast.view

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.ColorResources2
import unnamed.ContextColors
import unnamed.DimenIds
import unnamed.FloatUpdateListener
import unnamed.ViewAnimationUtils
import unnamed.WaveInterpolator

class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private val defaultColor = ColorResources2.wave_view_default_color
        /**
         * Length in milliseconds of one pass of each animator; with REVERSE repeat mode a full
         * up-and-down swing takes two passes.
         */
        private const val DURATION = 1000L
    }

    private val paint = Paint().also {
        it.color = ContextColors.getColor(context, defaultColor)
        it.style = Paint.Style.FILL
    }
    private val barRadius = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_radius_default).toFloat()
    private val barWidth = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_width_default).toFloat()
    private val barGap = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_gap_width_default).toFloat()
    /**
     * Starting heights in left-to-right bar order, symmetric around the centre bar; used only to
     * seed barHeights.
     */
    private val baseHeights: FloatArray

    /**
     * Current height of each bar, indexed by position from the left; always five entries, written
     * by the set*Height callbacks.
     */
    private var barHeights: FloatArray
    private val height04Animator: ValueAnimator
    private val height13Animator: ValueAnimator
    private val height2Animator: ValueAnimator

    /**
     * Public and nullable; start and cancel use safe calls, so if this is set to null the bars
     * keep their last heights and stop moving.
     */
    var animatorSet: AnimatorSet? = null

    init {
        val heightMax04 = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_height_max_0_2_4).toFloat()
        val heightMin04 = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_height_min_0_2_4).toFloat()
        val heightMax13 = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_height_max_1_3).toFloat()
        val heightMiddle13 = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_height_middle_1_3).toFloat()
        val heightMin13 = resources.getDimensionPixelOffset(DimenIds.article_detail_podcast_wave_bar_height_min_1_3).toFloat()

        baseHeights = floatArrayOf(heightMin04,heightMax13 ,heightMax04 ,heightMax13 ,heightMin04 )
        barHeights = baseHeights.copyOf(5)

        height04Animator = ValueAnimator.ofFloat(heightMin04, heightMax04).also {ofFloatAnimator ->
            configureAnimator(ofFloatAnimator, {set04Height(it)})
        }

        // Keyframes take the inner pair down to its minimum, back to maximum, down to the middle
        // height and back. RESTART causes no jump because the sequence begins and ends on
        // heightMax13.
        height13Animator = ValueAnimator.ofFloat(heightMax13, heightMin13, heightMax13, heightMiddle13, heightMax13).also {ofFloatAnimator ->
            configureAnimator(ofFloatAnimator, {set13Height(it)}, repeatMode = ValueAnimator.RESTART)
        }

        // The centre bar runs from max to min while the outer pair runs from min to max, so they
        // move in opposite directions, using WaveInterpolator instead of linear.
        height2Animator = ValueAnimator.ofFloat(heightMax04, heightMin04 ).also {ofFloatAnimator ->
            configureAnimator(ofFloatAnimator, {set2Height(it)}, WaveInterpolator())
        }

        // playTogether starts all three animators at once; because each repeats infinitely, the
        // set only stops when cancelled.
        animatorSet = AnimatorSet().also {
            it.playTogether(height04Animator, height13Animator, height2Animator)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so the update listeners stop invalidating a view that has left
        // the window.
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Shared setup: every animator gets the same duration and infinite repeat; callers override
     * only the interpolator or the repeat mode.
     */
    private fun configureAnimator(animator: ValueAnimator, animationListener: (Float) -> Unit, interpolator: TimeInterpolator = ViewAnimationUtils.Interpolators.linear, repeatMode: Int = ValueAnimator.REVERSE) {
        animator.duration = DURATION
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = interpolator
        animator.repeatMode = repeatMode
        animator.addUpdateListener(FloatUpdateListener(animationListener))
    }

    /**
     * Bars 0 and 4 always share one height, which keeps the wave mirrored.
     */
    private fun set04Height(height: Float) {
        barHeights[0] = height
        barHeights[4] = height
        invalidate()
    }

    private fun set13Height(height: Float) {
        barHeights[1] = height
        barHeights[3] = height
        invalidate()
    }

    private fun set2Height(height: Float) {
        barHeights[2] = height
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (height == 0) {
            return
        }

        for (barHeightIndex in barHeights.indices) {
            val barHeight = barHeights[barHeightIndex]
            // Bars sit at fixed slots, for example with barWidth 4 and barGap 2, bar 2 starts at x
            // = 2 * 6 = 12.
            val left = barHeightIndex.toFloat() * (barWidth + barGap)
            // Centres each bar vertically, for example view height 20 and bar height 10 give top 5
            // and bottom 15.
            val top = (height.toFloat() - barHeight)/2f
            val right = left + barWidth
            val bottom = top + barHeight
            canvas.drawRoundRect(left, top, right, bottom, barRadius, barRadius, paint);
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Forces the width to five bars plus four gaps (for example 4*5 + 2*4 = 28 px), ignoring
        // the parent's width spec; the height spec passes through.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((barWidth * 5 + barGap * 4).toInt(), MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }

}
