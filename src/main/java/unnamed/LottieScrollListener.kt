/*
 * Scroll listener that, each time the list comes to rest, starts or stops the adapter's hot-mark
 * animation depending on whether the first item is visible. It acts only when the layout manager
 * is linear, the adapter reference is set, and the first game has popupPriority 1. Scroll deltas
 * are ignored.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LottieScrollListener(
    val adapter: ValueRef<GameCardAdapter?>,
    val rv: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            rv.layoutManager?.let { if (it is LinearLayoutManager) {
                // The adapter is read through the reference at every idle event, so a replaced or
                // cleared adapter is picked up.
                val mAdapter = adapter.value ?: return
                val firstVisible = it.findFirstVisibleItemPosition()
                it.findLastVisibleItemPosition()
                if (!mAdapter.gameList.isEmpty() && mAdapter.gameList[0].popupPriority == 1) {
                    val hotBinding = mAdapter.hotMarkBinding
                    // When position 0 is visible, both the Lottie view and the animator run; any
                    // other first position cancels both.
                    if (firstVisible == 0) {
                        hotBinding?.animView?.playAnimation()
                        mAdapter.hotMarkAnimator?.start()
                    } else {
                        hotBinding?.animView?.cancelAnimation()
                        mAdapter.hotMarkAnimator?.cancel()
                    }
                }
            } }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
