package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of a vertical list: the given gap below every row but the last, and the given
 * inset on both sides.
 */
class ListItemDecoration(private val verticalGap: Int, private val horizontalInset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.set(horizontalInset, 0, horizontalInset, if (position in 0 until last) verticalGap else 0)
    }
}
