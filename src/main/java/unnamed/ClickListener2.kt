package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.newsfeedpage.feeds.NewsTabFragment
import com.opera.android.recommendations.newsfeed_adapter.CategoriesMenuItem
import com.opera.android.recommendations.newsfeed_adapter.CategoriesMenuViewHolder
import com.opera.android.recommendations.newsfeed_adapter.MediaPublisherSection
import com.opera.android.recommendations.newsfeed_adapter.PublisherEntry
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * One listener serves several click targets. The action picks the branch, and target must have the
 * type that branch casts to, or the click throws ClassCastException.
 */
class ClickListener2(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adLeadsBinder = target as AdLeadsBinder
                val adLeadsListener = adLeadsBinder.fragment as AdLeadsBinder.AdLeadsListener
                adLeadsListener.setDialogEnabled(adLeadsBinder.submitted)
            }
            1 -> {
                val footballMatchDetailsFragment = target as FootballMatchDetailsFragment
                val viewModel = footballMatchDetailsFragment.viewModel
                // reload is a suspend call, so it runs in the view model's scope rather than on
                // the click.
                viewModel.viewModelScope.launch { viewModel.reload() }
            }
            3 -> {
                (target as NewsTabFragment).hideTooltip(true)
            }
            4 -> {
                val viewModel = (target as PodcastFloatWindow).viewModel
                val value = viewModel.playerState.state.value
                val player = viewModel.player
                when (value) {
                    // Stopped and Paused both resume, and Playing pauses. Every call tags
                    // "floating_window".
                    PlayerState.Stopped -> player.play("floating_window")
                    is PlayerState.Paused -> player.play("floating_window")
                    is PlayerState.Playing -> player.pause("floating_window")
                }
            }
            else -> {
                val holder = target as CategoriesMenuViewHolder
                // The click is tracked before the items are checked, so an empty menu still
                // counts.
                holder.newsFeedBackend.feedTracker.sendDownloadResult(NewsUiElement.CATEGORIES_MENU_CARD, "all", false)
                val items = (holder.item as CategoriesMenuItem).items
                // An empty menu opens no popup.
                if (!items.isEmpty()) {
                    val arrayList2 = ArrayList<PublisherEntry>(items.size)
                    var listener: PublisherListener? = null
                    for (feedItem2 in items) {
                        // Only MediaPublisherSection items become entries. The capacity is only an
                        // upper bound.
                        if (feedItem2 is MediaPublisherSection) {
                            val publisherInfo = feedItem2.publisherInfo as PublisherInfo
                            arrayList2.add(PublisherEntry(feedItem2.publisherType, publisherInfo.name, publisherInfo.id, publisherInfo.logoUrl, feedItem2.listener))
                            // The popup gets the first section's listener. With no sections it
                            // stays null, and the popup opens with an empty list.
                            if (listener == null) {
                                listener = feedItem2.listener
                            }
                        }
                    }
                    val categoriesPopup = CategoriesPopup()
                    categoriesPopup.publishers = arrayList2
                    categoriesPopup.listener = listener
                    DialogQueue.show(categoriesPopup)
                }
            }
        }
    }
}
