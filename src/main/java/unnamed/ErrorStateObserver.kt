package unnamed

import androidx.lifecycle.Observer

/** A failed home load (kind 1: the games home page) stops the spinners and leaves the empty view with its retry button. */
class ErrorStateObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (kind != 1 || value != true || fragment.binding == null) return
        fragment.viewBinding.refreshLayout.isRefreshing = false
        fragment.emptyView.setLoading(false)
    }
}
