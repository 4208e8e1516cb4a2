package unnamed

import androidx.lifecycle.Observer

/** A finished home load, good or failed (kind 1: the games home page), ends the games-loading state. */
class LoadStateObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (kind != 1 || value == null) return
        fragment.mainViewModel.gamesLoading = false
        if (fragment.binding != null) {
            fragment.viewBinding.refreshLayout.isRefreshing = false
        }
    }
}
