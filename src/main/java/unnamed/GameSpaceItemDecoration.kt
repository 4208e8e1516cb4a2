package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gaps of the games home grid (the icon items set their own side margins): large icons
 * and full-width rows keep the adapter's spacing below them, small icons the smaller spacing.
 */
class GameSpaceItemDecoration(
    private val recyclerView: RecyclerView,
    private val fragment: HomeFragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent !== recyclerView) return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = fragment.mAdapter
        outRect.bottom = when (adapter.getItemViewType(position)) {
            HomeGameAdapter.ITEM_SELECT_GAME -> adapter.littleSpacing
            else -> adapter.spacing
        }
    }
}
