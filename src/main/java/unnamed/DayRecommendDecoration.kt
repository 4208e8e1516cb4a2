package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the cards of the day's recommendations: a gap after each column and below each row. */
class DayRecommendDecoration : RecyclerView.ItemDecoration() {
    private val gap = DensityUtils.dpToPx(AppContextHolder2.getAppContext(), 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, gap, gap)
    }
}
