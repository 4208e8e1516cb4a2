package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.opera.android.BaseFragment
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem

/**
 * The feed callbacks a card holder keeps for its item actions (SocialItemViewHolder.callbacks,
 * ClusterAdapterHelper.itemActions). kind says what target is: 7 is the feed's StartPageFeedBinder,
 * held through a WeakReference so holders never keep the feed alive.
 */
class FeedCallbacks(
    val target: Any,
    val kind: Int
) {
    /** A tap on a card of the list: a clip card opens the clip's page. */
    fun onItemClick(recyclerView: RecyclerView, item: FeedItem2?) {
        if (item is ClipFeedItem) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(ClipDetailFragment(item.entry, null), false))
        }
    }
}
