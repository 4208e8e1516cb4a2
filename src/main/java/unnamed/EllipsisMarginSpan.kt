/*
 * Reserves no leading margin width and draws nothing itself; when the span's line is the layout's
 * last line and that line is ellipsized, it shifts the canvas horizontally by the ellipsis start
 * offset plus the ellipsis width from EllipsisMetrics.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout != null && paint != null) {
            // Only the final line is handled, so the span's start offset is mapped to its line and
            // any earlier line leaves the canvas untouched.
            val line = layout.getLineForOffset(start)
            if (line == layout.lineCount - 1) {
                val ellipsized = layout.getEllipsisCount(line) > 0
                if (ellipsized) {
                    val offset = EllipsisMetrics.startOffset(layout, line, paint) +
                            EllipsisMetrics.width(layout, line, paint)

                    // A zero sum skips the translate, leaving the canvas matrix as it was.
                    if (offset != 0f) {
                        canvas!!.translate(offset, 0f)
                    }
                }
            }
        }
    }
}
