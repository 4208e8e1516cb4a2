/*
 * Turns a list of FeedItemType values into RecyclerView rows. Each row's view type is the item's
 * viewType, and that number is mapped back to a holder class when the row is created. Holders are
 * treated as FeedViewHolder objects with their own lifecycle registry. Binding moves that registry
 * to RESUMED and detaching from the window drops it to CREATED, so a holder's lifecycle follows
 * whether it is bound and visible. The list diff compares items by identity alone.
 */
package unnamed

import androidx.lifecycle.Lifecycle

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class FeedAdapter2(
    private val fragment: MatchInfoFragment,
    private val picasso: Picasso,
    private val oscoreTabsNavigator: OscoreTabsNavigator
) : ListAdapter<FeedItemType, RecyclerView.ViewHolder>(
    diffCallback
) {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type that matches no constant gives null, which is handled together with UNKNOWN
        // further down by throwing IllegalStateException.
        val feedItemType = FeedItemType.values().firstOrNull { it.viewType == viewType }
        return when (feedItemType) {
            FeedItemType.NEWS -> FeedNewsHolder(fragment, parent, picasso, oscoreTabsNavigator)
            FeedItemType.VIDEO -> FeedVideoHolder(fragment, parent, oscoreTabsNavigator)
            FeedItemType.FOOTBALL_MATCH -> MatchDetailsViewHolder(fragment, parent)
            FeedItemType.FOOTBALL_HEAD_TO_HEAD -> FootballHeadToHeadView(
                fragment,
                parent,
                picasso,
                oscoreTabsNavigator
            )
            FeedItemType.POLL -> FeedPollViewHolder(fragment, parent)
            FeedItemType.BASKETBALL -> FeedBasketballViewHolder(fragment)
            FeedItemType.FOOTBALL_STANDINGS -> FeedFootballStandingsHolder(fragment, parent)
            FeedItemType.UNKNOWN, null -> throw IllegalStateException()
        }
    }

    /**
     * Every holder is cast to FeedViewHolder, so a holder type that is not one fails here and in
     * binding with a ClassCastException.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedViewHolder).lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeedViewHolder).lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedItemType>() {
        /**
         * FeedItemType is an enum, so items match only when they are the same constant, and a
         * matching pair always counts as having unchanged contents.
         */
        override fun areItemsTheSame(oldItem: FeedItemType, newItem: FeedItemType) =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: FeedItemType, newItem: FeedItemType) =
            oldItem === newItem
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<FeedItemType> = FeedDiffCallback()
    }
}
