/*
 * Routes a click to one of several unrelated actions chosen by actionId, casting target to the
 * type that action expects, so each id must be paired with a matching target or the cast throws
 * ClassCastException. The actions are: toggling select-all in a download list, navigating back
 * from match or team screens, opening a share sheet, previewing post media, opening the publisher
 * list, toggling podcast playback, liking a publisher, showing a pin sort dialog and, for any
 * other id, opening city search. Nothing is kept between clicks beyond what lives in the target.
 */
package unnamed

import com.opera.android.EventDispatcher2

import com.opera.android.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.opera.android.App
import com.opera.android.EventDispatcher
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.apexfootball.teamdetails.FootballTeamFragment
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder
import org.json.JSONException

class ClickActionHandler(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // Works as a toggle. When isAllSelected() is true, the select-all box and the delete
            // button are turned off. Otherwise flag 32 is added to every adapter item and both are
            // turned on.
            0 -> {
                val fragment = target as VideoDownloadFragment
                if (fragment.isAllSelected()) {
                    fragment.applySelection(true)
                    fragment.selectAllCheckBox.setChecked(false)
                    fragment.deleteButton.isSelected = false
                } else {
                    val adapter2 = fragment.adapter2
                    for (item in adapter2.items) (item as ListItem2<*>).addFlag(32)
                    adapter2.refresh()
                    fragment.selectAllCheckBox.setChecked(true)
                    fragment.deleteButton.isSelected = true
                }
            }

            1 -> {
                // Navigation goes through the parent fragment's controller, so the match details
                // fragment must be hosted inside a parent, or requireParentFragment throws.
                val fragment = (target as FootballMatchDetailsFragment).requireParentFragment()
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            2 -> NavHostFragment.findNavController(target as FootballTeamFragment).popBackStack()

            3 -> {
                val fragment =
                    target as DownloadFullscreenFragment
                // clipHolder is asserted non-null, so this action may only be reachable once the
                // fragment holds a clip, or it throws NullPointerException.
                ShareHelper.showShareSheet(
                    fragment.requireContext(),
                    fragment.clipHolder!!,
                    null,
                    null,
                    false,
                    7,
                    "video_downloaded",
                    DelegatingListener(fragment),
                    false,
                    false,
                    false,
                    false,
                    false
                )
            }

            4 -> {
                val holder = target as NewsPostViewHolder
                // A safe cast, so a holder whose item is not a ListItem2 does nothing. Media of
                // any type other than MediaInfo is ignored as well.
                val entry = holder.item as? ListItem2<*>
                if (entry != null) {
                    // The entry content is the squad post (FeedItem3) holding the media.
                    val media = (entry.content as FeedItem3<*>).media
                    if (media is MediaInfo) {
                        val fragment = MediaPreviewFragment()
                        fragment.arguments = Bundle().apply {
                            putInt("type", 2)
                            putParcelable("model", media)
                        }
                        FragmentNavigator.show(fragment)
                    }
                }
            }

            5 -> {
                val fragment = target as InjectableFragment
                // The publisher list opens only when the fragment is attached, its state is not
                // yet saved, it is visible and the feed manager is ready. Otherwise the click is
                // silently dropped.
                if (fragment.context != null && !fragment.isStateSaved && fragment.isUserVisible) {
                    val newsFeedManager = fragment.getNewsFeedManager()
                    val type = PublisherType.ALL
                    if (newsFeedManager.isReady()) {
                        val publisherList = FollowingPublishersFragment()
                        publisherList.publisherType = type
                        FragmentNavigator.show(publisherList)
                    }
                }
            }

            6 -> {
                val viewModel = (target as FeedController2).getViewModel()
                val state = viewModel.uiState.flow.value as PlayerState
                val player = viewModel.player
                // Idle and Paused both start playback and Playing pauses it, so repeated clicks
                // alternate between play and pause.
                when (state) {
                    PlayerState.Idle -> player.play("podcast_detail")
                    is PlayerState.Paused -> player.play("podcast_detail")
                    is PlayerState.Playing -> player.pause("podcast_detail")
                }
            }

            7 -> {
                val card = target as PublisherCardViewHolder
                AppServices2.getInstance()
                // The preference is written before the item null check, so it is set even when the
                // card has no item.
                PreferenceUtils.putBoolean(
                    App.prefsFor(PrefFile.SOCIAL_USER_INFO),
                    "social_show_like_tag_dialog",
                    true,
                    true
                )
                val item = card.item
                if (item != null) {
                    val newsFeedManager = item.backend
                    EventDispatcher2.post(FeedClickEvent("publisher"))
                    val feedTracker = newsFeedManager.feedbackTracker
                    val publisherInfo = item.publisherInfo
                    // Only publishers that came with a feedback request id are reported
                    if (publisherInfo.feedbackMeta.requestId != null) {
                        feedTracker.enqueueImpression(FeedbackTracker.PlainPublisherEvent(27, publisherInfo, null), false)
                    }
                    // The like reaction is sent whether or not the impression was reported.
                    card.sendReaction(ReactionType.LIKE)
                }
            }

            8 -> {
                val holder = target as AddMorePinViewHolder
                holder.reportUiClick(NewsUiElement.PIN_SORT_BUTTON)
                val title = v.context.getString(R.string.pin_list_order)
                val dialog = PinSortDialog()
                dialog.setup(title, "sort_type")
                dialog.showDialog(null)
            }

            else -> {
                val views = target as LocalNewsCitySelectFragment.CitySelectViews
                val json = LocalNewsCitySelectFragment.buildLogJson(views)
                // A JSONException is ignored, so the log is still sent, only without the action
                // field.
                try {
                    json.put("action", "search")
                } catch (e: JSONException) {
                }
                val newsFeedManager = App.appState().getNewsFeedBackend()
                val fragment = views.outer
                newsFeedManager.feedTracker.sendDownloadResult(
                    NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT,
                    json.toString(),
                    true
                )
                // The tag lookup stops repeated clicks from stacking a second search fragment on
                // top of the first.
                if (fragment.childFragmentManager.findFragmentByTag("key_search_city_fragment") == null) {
                    // The back stack listener is detached while the search fragment is added
                    val listener = fragment.fragmentManagerListener
                    fragment.childFragmentManager.removeOnBackStackChangedListener(listener)
                    // addToBackStack lets a back press remove the search fragment.
                    // commitAllowingStateLoss commits even after state was saved, at the cost of
                    // the transaction not being restored.
                    fragment.childFragmentManager.beginTransaction()
                        .add(
                            R.id.select_city_root,
                            LocalNewsCitySelectFragment.CitySearchFragment(),
                            "key_search_city_fragment"
                        )
                        .addToBackStack("")
                        .commitAllowingStateLoss()
                    fragment.childFragmentManager.addOnBackStackChangedListener(listener)
                }
            }
        }
    }
}
