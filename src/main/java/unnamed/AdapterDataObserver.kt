/*
 * Reacts to a Boolean signal for a HomeFragment: a true value while the fragment is resumed
 * scrolls its list back to the top and may reveal the top container.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer as Observer2

class AdapterDataObserver(val fragment: HomeFragment) : Observer2<Boolean> {

    public override fun onChanged(value: Boolean) {
        val host = fragment
        if (host.isResumed()) {
            if (value) {
                val adapter = host.mAdapter
                val data = adapter.data
                // An empty adapter skips both the scroll and the top container.
                if (!data.isEmpty()) {
                    host.viewBinding.recyclerView.scrollToPosition(0)
                    if (host.pageOptions.topContainerEnabled) {
                        host.viewBinding.topContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
