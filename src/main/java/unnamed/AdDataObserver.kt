package unnamed

import com.opera.android.apexfootball.ApexFootballAdHandlerImpl
import com.opera.android.apexfootball.views.AdRecyclerView
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the adapter of a football ad list: an ad that comes in at the top of a list still bound to an ad
 * item is scrolled to, so the list shows it from its start.
 */
class AdDataObserver(
    private val handler: ApexFootballAdHandlerImpl,
    private val recyclerView: AdRecyclerView,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && handler.recyclerAdItems[recyclerView] != null) {
            recyclerView.scrollToPosition(0)
        }
    }
}
