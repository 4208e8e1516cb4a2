package unnamed

import androidx.lifecycle.Observer
import com.fenririx.play.home.GameItem

/** Shows each home list the view model posts (kind 1: the games home page) and ends its loading state. */
class HomeItemsObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<List<Any>?> {
    override fun onChanged(value: List<Any>?) {
        if (kind != 1 || fragment.binding == null) return
        fragment.viewBinding.refreshLayout.isRefreshing = false
        fragment.emptyView.setLoading(false)
        val adapter = fragment.mAdapter
        adapter.updateData(value?.filterIsInstance<GameItem>())
        // The banner row stays on top of each new list.
        adapter.headerItem?.let { adapter.data.add(0, it); adapter.notifyDataSetChanged() }
    }
}
