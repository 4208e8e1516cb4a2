package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh on the games home page: loads the games again. */
class HomeRefreshListener(private val fragment: HomeFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.homeViewModel.onPullRefresh()
    }
}
