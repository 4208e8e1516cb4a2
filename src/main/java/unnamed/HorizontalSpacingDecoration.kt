package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts a gap of 8dp between the items of a horizontal list, and none before the first. */
class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = gap
        } else {
            outRect.left = gap
        }
    }
}
