/*
 * Sets horizontal offsets for the items of a row of game cards. The first and last items get
 * adapter.spacing on their outer edge and adapter.littleSpacing on the inner one, and every other
 * item gets littleSpacing on both sides. The outer edge flips when the default locale is
 * right-to-left.
 */
package unnamed

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import java.util.Locale

class GameItemSpacingDecoration(gameItem: GameItem, private val adapter: HomeGameAdapter) : RecyclerView.ItemDecoration() {
    /**
     * Read once when the decoration is built, so the last-item check uses this count rather than
     * the adapter's current size.
     */
    private val itemCount = gameItem.bigCardList?.size ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        when {
            position == 0 -> {
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    outRect.right = adapter.spacing
                    outRect.left = adapter.littleSpacing
                } else {
                    outRect.left = adapter.spacing
                    outRect.right = adapter.littleSpacing
                }
            }

            // With 3 items, position 2 takes this branch. With a single item, position 0 is caught
            // by the branch above, so only its leading edge gets full spacing.
            position == itemCount - 1 -> {
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = adapter.spacing
                    outRect.right = adapter.littleSpacing
                } else {
                    outRect.right = adapter.spacing
                    outRect.left = adapter.littleSpacing
                }
            }

            else -> {
                outRect.right = adapter.littleSpacing
                outRect.left = adapter.littleSpacing
            }
        }
    }
}
