package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The two-tab row of a post's detail page. A switch of tab goes to the page through [tabCallback], and
 * DeferredTaskRunnable2 kind 5 then brings the page's header in line with what its list shows.
 */
class FeedTwoTabHolder(view: View, @JvmField val tabCallback: TabCallback) : RecyclerView.ViewHolder(view) {
    /** The detail page that shows the row. */
    class TabCallback(@JvmField val fragment: SquadPostDetailFragment)
}
