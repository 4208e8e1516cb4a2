/*
 * Spaces the rows of a three-row grid vertically, using an 8dp gap between neighbours.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration2 : RecyclerView.ItemDecoration() {

    val itemSpacing = (DisplayUtils.dpToPx(AppContextHolder2.get(), 8.0f) + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Row 0 gets only a bottom gap, row 2 only a top gap and row 1 half on each side. At 16px
        // spacing, position 4 gives 4 % 3 = 1, so 8px top and 8px bottom. A position of -1 gives
        // -1, which takes the else branch.
        when (parent.getChildLayoutPosition(view) % 3) {
            0 -> {
                outRect.top = 0
                outRect.bottom = itemSpacing
            }

            2 -> {
                outRect.top = itemSpacing
                outRect.bottom = 0
            }

            else -> {
                outRect.top = itemSpacing / 2
                outRect.bottom = itemSpacing / 2
            }
        }
    }
}
