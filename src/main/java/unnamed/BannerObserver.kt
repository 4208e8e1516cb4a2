package unnamed

import androidx.lifecycle.Observer
import com.fenririx.play.home.GameItem

/** The banner games of the home page (kind 1): shown as the auto-scrolling big-card row at the top of the list. */
class BannerObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<List<GameItem>?> {
    override fun onChanged(value: List<GameItem>?) {
        if (kind != 1 || fragment.binding == null) return
        val adapter = fragment.mAdapter
        adapter.headerItem?.let { old -> adapter.headerItem = null; adapter.data.removeAll { it === old } }
        if (value.isNullOrEmpty()) {
            adapter.notifyDataSetChanged()
            return
        }
        val header = GameItem("").apply {
            itemViewType = HomeGameAdapter.ITEM_BIG_CARD
            bigCardList = value
        }
        adapter.headerItem = header
        adapter.data.add(0, header)
        adapter.notifyDataSetChanged()
    }
}
