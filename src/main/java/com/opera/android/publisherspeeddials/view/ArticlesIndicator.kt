/*
 * Draws a row of equal-width rounded segments, one per article, with earlier segments fully lit
 * and the current one lit in proportion to its progress. setArticlesCount resets the state and
 * setCurrentArticleProgress moves the fill. Segment width depends on both the article count and
 * the view width, so it is recomputed whenever either changes. In right-to-left layouts the lit
 * segments are placed from the right edge.
 */
package com.opera.android.publisherspeeddials.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.ColorResources2
import unnamed.ContextColors
import unnamed.DimenIds
import unnamed.ViewUtils

internal class ArticlesIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val gap = resources.getDimensionPixelSize(DimenIds.publisher_speed_dial_detail_indicator_gap).toFloat()
    private val radius = resources.getDimensionPixelSize(DimenIds.publisher_speed_dial_detail_indicator_radius).toFloat()
    private val inactiveColor = ContextColors.getColor(context, ColorResources2.white_40)
    private val activeColor = ContextColors.getColor(context, ColorResources2.white)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {style = Paint.Style.FILL}

    private var articlesCount: Int = 0
    /**
     * Stays 0 until both a width and a positive count are known, which blocks drawing.
     */
    private var itemWidth: Float = 0f
    private var currentIndex: Int = 0
    private var currentProgress: Float = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The count may have been set before layout gave the view a width, so the width is
        // recomputed here.
        updateItemWidth()
    }

    @Suppress("MagicNumber")
    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || height <= 0) return
        if (articlesCount <= 0 || itemWidth <= 0) return
        paint.color = inactiveColor
        repeat(articlesCount) { idx ->
            val x = idx * (itemWidth + gap)
            canvas.drawRoundRect(x, 0f, x + itemWidth, height.toFloat(), radius, radius, paint)
        }
        paint.color = activeColor
        for (idx in 0..currentIndex) {
            // Only the current segment is partly filled, for example progress 0.5 of 30 gives 15.
            val width = if (idx == currentIndex) itemWidth * currentProgress else itemWidth
            // In right-to-left layouts the bars are filled from the right edge
            val x = if (ViewUtils.isRtl(this)) (itemWidth + gap) * (articlesCount - idx) - gap - width else idx * (itemWidth + gap)
            // RTL example: 3 articles, itemWidth 30, gap 6, idx 0 full width: 36*3 - 6 - 30 = 72,
            // which is the rightmost slot.
            canvas.drawRoundRect(x, 0f, x + width, height.toFloat(), radius, radius, paint)
        }
    }

    /**
     * A new count restarts the fill at the first segment with no progress.
     */
    fun setArticlesCount(count: Int) {
        articlesCount = count
        currentIndex = 0
        currentProgress = 0f
        updateItemWidth()
    }

    fun setCurrentArticleProgress(progress: Float) {
        // Stored as given and not clamped; a value above 1 draws past the segment's edge.
        currentProgress = progress
        invalidate()
    }

    private fun updateItemWidth() {
        // Before layout there is nothing to size; onSizeChanged calls this again once a width
        // exists.
        if (width == 0) return
        if (articlesCount > 0) {
            // Example: width 100, gap 4, 3 articles give (100 - 8) / 3 ≈ 30.67 per segment.
            itemWidth = (width - gap * (articlesCount - 1)) / articlesCount
        }
        invalidate()
    }
}
