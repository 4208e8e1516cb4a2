package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Spans of the games home grid, which has 15 columns: large game icons take 5 (three a row),
 * small ones 3 (five a row), and every other row (cards, history, modules, footer) the full
 * width.
 */
class HomeSpanSizeLookup(private val fragment: HomeFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        when (fragment.mAdapter.getItemViewType(position)) {
            HomeGameAdapter.ITEM -> 5
            HomeGameAdapter.ITEM_SELECT_GAME -> 3
            else -> 15
        }
}
