/*
 * Lays text links out in wrapping rows. Each link's width is measured with its own text size plus
 * spacing on both sides. A new horizontal row starts when the next link would pass the full screen
 * width. The rows are stacked in a vertical layout.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.content.res.Resources
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView
import java.util.ArrayList
import org.jetbrains.annotations.NotNull

object LinkRowBuilder {

    @JvmStatic
    @NotNull
    fun buildLinkRows(
        @NotNull context: Context,
        @NotNull links: ArrayList<out UCTextView>,
        linkSpacing: Int,
    ): LinearLayout {
        val paint = Paint()
        // The limit is the whole display width, not the parent's width.
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val outerLayout = LinearLayout(context).also { it.orientation = LinearLayout.VERTICAL }

        var currentLayout = LinearLayout(context).also { it.orientation = LinearLayout.HORIZONTAL }
        // -2 is WRAP_CONTENT for both width and height.
        currentLayout.layoutParams = LinearLayout.LayoutParams(
            -2, -2
        )

        var currentWidth = 0.0f

        for (element in links) {
            paint.textSize = element.textSize
            // For example, text measuring 100px with linkSpacing 8 counts as 116px.
            val linkTextWidth = paint.measureText(element.text.toString()) + linkSpacing * 2
            // When the running width plus this link would pass the screen width, the finished row
            // is added and counting restarts at zero.
            if (currentWidth + linkTextWidth > displayWidth) {
                outerLayout.addView(currentLayout)
                currentLayout = LinearLayout(context).also { it.orientation = LinearLayout.HORIZONTAL }
                currentLayout.layoutParams = LinearLayout.LayoutParams(
                    -2, -2
                )
                currentWidth = 0.0f
            }

            val layoutParams = LinearLayout.LayoutParams(
                -2, -2
            ).apply {
                marginStart = 0
                // Each link gets an end margin of linkSpacing and no start margin.
                marginEnd = linkSpacing
            }
            currentLayout.addView(element, layoutParams)
            currentWidth += linkTextWidth
        }

        // The last row is added only if it holds links. An empty links list returns an empty
        // vertical layout.
        if (currentLayout.childCount > 0) {
            outerLayout.addView(currentLayout)
        }

        return outerLayout
    }
}
