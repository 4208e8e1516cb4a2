package unnamed

import com.fenririx.play.home.GameItem

/**
 * Refreshes a nested list of the games home after a row is bound again. Kind 1 is the day's
 * recommendations: their adapter gets the item's new list.
 */
class HomeGameRunnable(private val kind: Int, private val adapter: HomeGameAdapter, private val item: GameItem) : Runnable {
    override fun run() {
        if (kind == 1) {
            val list = item.dayRecList ?: return
            adapter.dayRecommendAdapter?.updateList(list)
        }
    }
}
