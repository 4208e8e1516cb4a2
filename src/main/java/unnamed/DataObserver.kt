/*
 * Applies one delivered result to a screen chosen by kind. With kind 0 it applies a game item to a
 * game detail activity. Any other kind applies a page of games to a home fragment's list. The
 * detail case stores the item in the share view model, updates the shown load state and opens the
 * item's detail URL unless the web view already shows a detail page. The list case appends games,
 * updates the load-more footer and always stops the refresh indicator.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.fenririx.play.game.GameDetailActivity
import com.fenririx.play.home.GameItem

/**
 * kind decides how target and obj are cast, so a mismatched pair throws ClassCastException.
 */
class DataObserver(val target: Any?, val kind: Int) : Observer2 {
    override fun accept(obj: Any?) {
        var url: String? = null
        when (kind) {
            0 -> {
                val item = obj as GameItem?
                val activity = target as GameDetailActivity
                val shareViewModel = activity.shareViewModel
                if (item != null) {
                    // A null item leaves hasGame unchanged, though game is still overwritten with
                    // null below.
                    shareViewModel.hasGame = true
                }
                shareViewModel.game = item
                shareViewModel.gameUpdateTime = System.currentTimeMillis()
                val loadState = activity.gameViewModel().loadState.d()
                // State -3 is shown unless the current state is -2; a missing state counts as not
                // -2.
                if (loadState == null || loadState != -2) {
                    activity.showLoadState(-3)
                }
                activity.gameViewModel()
                if (activity.webContainer != null) {
                    url = activity.webView.url
                }
                // A page that is already the detail page is not reloaded
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    if (uri.isHierarchical && TextUtils.equals(uri.getQueryParameter("is_detail"), "1")) {
                        return
                    }
                }
                // A null item reaching this line throws NullPointerException.
                activity.openDetail(item!!.detailUrl())
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<GameItem>?
                val fragment = target as HomeFragment
                // A null list only resets the footer, and only when one exists, setting status 3.
                if (list == null) {
                    val adapter = fragment.mAdapter
                    if (adapter.footerCount() != 0) {
                        adapter.isLoadingMore = false
                        adapter.loadMoreView.status = 3
                        adapter.notifyItemChanged(adapter.games.size)
                    }
                } else if (list.isEmpty()) {
                    fragment.mAdapter.loadMoreEnd(false)
                } else {
                    val adapter = fragment.mAdapter
                    adapter.games.addAll(list)
                    // The inserted range starts at the old size: with 20 games and 10 new,
                    // positions 20 to 29.
                    adapter.notifyItemRangeInserted(adapter.games.size - list.size, list.size)
                    val size = list.size
                    // When the list was empty before this page, the whole adapter is redrawn as
                    // well.
                    if (adapter.games.size == size) {
                        adapter.notifyDataSetChanged()
                    }
                    val currentAdapter = fragment.mAdapter
                    if (currentAdapter.footerCount() != 0) {
                        currentAdapter.isLoadingMore = false
                        currentAdapter.loadMoreEnabled = true
                        currentAdapter.loadMoreView.status = 1
                        // The footer sits right after the games, at position games.size.
                        currentAdapter.notifyItemChanged(currentAdapter.games.size)
                    }
                }
                (fragment.binding() as GameListBinding).refreshLayout.isRefreshing = false
            }
        }
    }
}
