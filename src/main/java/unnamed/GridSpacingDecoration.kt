/*
 * Adds spacing around RecyclerView items from a horizontal and a vertical gap. getItemOffsets
 * picks one layout branch by layoutMode, and since that is fixed at 1 the grid branch is the one
 * taken. That branch reads the GridLayoutManager's span count and orientation on every call and
 * writes the gaps into the passed rect. onDraw paints nothing, so the spacing shows only as
 * offsets between items.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.xiaomi.glgm.R

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    // represents horizontal, grid, and staggered LayoutManagers
    private val layoutMode = 1
    /**
     * Span count copied from the layout manager on each getItemOffsets call in the grid and
     * staggered branches; it starts at 0.
     */
    private var spanCount = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (layoutMode) {
            0 -> {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 0
                } else if (parent.layoutManager!!.canScrollVertically()) {
                    outRect.left =
                        if (ContextResources.getBoolean(R.bool.mggc_is_right_to_left, view.context)) {
                            0
                        } else {
                            0
                        }
                    outRect.right = 0
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }

            1 -> {
                // The cast throws if the RecyclerView's layout manager is null or is not a
                // GridLayoutManager.
                val layoutManager = parent.layoutManager as GridLayoutManager
                spanCount = layoutManager.spanCount
                val layoutManagerSpan = parent.layoutManager as GridLayoutManager
                // Total number of items
                val totalSpanCount: Int = layoutManagerSpan.itemCount
                // Number of items in the last, incomplete row
                val lastGroupTotal: Int = totalSpanCount % layoutManagerSpan.spanCount
                val thisSpan = parent.getChildAdapterPosition(view)
                val orientation = layoutManagerSpan.orientation
                if (orientation == GridLayoutManager.VERTICAL) {
                    val column: Int = (thisSpan + 1) % layoutManagerSpan.spanCount
                    // Vertical grids give every item the full top gap and half the horizontal gap
                    // on each side, so two neighbours together sit horizontalSpacing apart; with
                    // 10 that is 5 + 5.
                    outRect.top = verticalSpacing
                    outRect.left = horizontalSpacing / 2
                    outRect.right = outRect.left
                } else {
                    // Only items in the final column get a right gap: with 9 items and 3 spans,
                    // lastGroupTotal is 0 and positions above 5 (6, 7, 8) qualify; with 10 items
                    // it is 1 and only position 9 qualifies.
                    if (lastGroupTotal == 0 &&
                        thisSpan > totalSpanCount - layoutManagerSpan.spanCount - 1 ||
                        lastGroupTotal != 0 && thisSpan > totalSpanCount - lastGroupTotal - 1
                    ) {
                        outRect.right = horizontalSpacing
                    }

                    val column: Int = (thisSpan + 1) % layoutManagerSpan.spanCount
                    outRect.top = verticalSpacing
                    outRect.left = horizontalSpacing
                }
            }

            2 -> {
                spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
                val thisSpan = parent.getChildAdapterPosition(view)
                val totalSpanCount = spanCount
                val column: Int = thisSpan % totalSpanCount

                outRect.left = 0 * (spanCount - column) / spanCount
                outRect.right = 0 - outRect.left

                // Top spacing only for items below the first row
                if (thisSpan >= totalSpanCount) {
                    outRect.top = 0
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {}
}
