/*
 * Routes a view click to one of eleven handlers chosen by the integer action, and casts target to
 * the type that handler expects. Each branch works on its own target type, so an action paired
 * with the wrong target throws a ClassCastException at click time. Action values 0 to 10 have
 * their own branches; any other value, negative ones included, finishes the target as an
 * AdActivity.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.opera.ad.interstitial.AdActivity
import com.opera.android.App
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherType
import androidx.navigation.fragment.NavHostFragment
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment
import com.opera.android.hints.HintEvents
import com.opera.android.news.newsfeed.NewsfeedFragment
import com.opera.android.startpage.layout.toolbar.NewsCategoryBar
import org.json.JSONException
import org.json.JSONObject

/**
 * [View.OnClickListener] that handles the click on [target] according to [action].
 */
class ClickDispatcher7(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as ItemClickHolder).itemView.performClick()
            1 -> {
                val page = target as FeedItemHolder
                BaseFragment.statsTracker().recordSource("clip_board_nsfw")
                page.source = "clip_board_nsfw"
                BaseFragment.statsTracker().recordAction("nsfw_redirect_confirm")
                // The source is set on the holder before the task is posted; the task runs on a
                // later pass of the view's message queue, after this click returns.
                v.post(FeedPageTask(page, 0))
                SocialPreferences.getInstance()
                val prefs = App.prefsFor(PrefFile.SOCIAL)
                val editor = prefs.MmkvEditor()
                editor.putBoolean("social_show_nsfw_hint_dialog", true)
                editor.apply()
            }
            2 -> {
                val holder = target as SimpleViewHolder
                EventDispatcher2.dispatch(NewsFeedBackend.OpenRecommendedPageEvent(PublisherType.fromLegacyName("all_publishers")!!, ClickReportType.SUG_SLIDE_CLUSTER_CARD.key))
                // The event is dispatched before the null checks, so it fires even when the holder
                // has no current item; only the click report needs an item.
                val cluster = holder.currentItem ?: return
                val c = cluster.getCurrentItem() ?: return
                holder.reportUiClick(ClickReportType.SUG_SLIDE_CLUSTER_CARD, c.categoryKey("see_more_button"))
            }
            3 -> NavHostFragment.findNavController(target as FootballTournamentFragment).popBackStack()
            4 -> {
                val fragment = target as NewsfeedFragment
                // Nothing happens unless saving is enabled; once it is, the download result is
                // reported on every click, whether or not the save then runs.
                if (fragment.saveEnabled) {
                    val manager = NewsfeedFragment.feedManager()
                    manager.feedTracker.sendDownloadResult(ClickReportType.INTEREST_TAGS_SAVE, null, false)
                    val saveButton = fragment.saveButton
                    // An activated button saves at once; otherwise a hint may ask for more
                    // selections, and hintShown keeps it to one hint per fragment.
                    if (saveButton.isActivated) {
                        fragment.save(NewsfeedFragment.SaveTrigger.TOP_SAVE_BUTTON)
                    } else if (fragment.isHintAllowed() && !fragment.hintShown) {
                        val selected = fragment.selectedCount()
                        // The hint only fires for 1 to 4 selected items; for example, 2 selected
                        // asks for 5 - 2 = 3 more. With none, or 5 or more, selected, nothing is
                        // shown and hintShown stays false, so a later click can still show it.
                        if (selected != 0 && 5 > selected) {
                            EventDispatcher2.dispatch(HintEvents.SelectMoreHint(saveButton, 5 - selected, true))
                            fragment.hintShown = true
                        }
                    }
                }
            }
            5 -> (target as CloseablePanel).close()
            6 -> {
                val post = (target as AbstractClipCardHolder).currentItem ?: return
                post.reportClick("click_author")
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(ClipUserPostsFragment(post), false))
            }
            7 -> (target as NewsPostViewHolder).listener?.onClicked()
            8 -> {
                val holder = target as NewsCategoryBar.CategoryHolder
                val pos = holder.bindingAdapterPosition
                // -1 means the holder has no adapter position; the check below also turns away any
                // other negative value.
                if (pos == -1) return
                val outer = holder.outer
                if (pos < 0) return
                // Tapping the tab that is already selected opens the news options instead of
                // switching tabs.
                if (pos == outer.selectedPosition) {
                    NewsFeedBackend.showNewsOptions()
                    return
                }
                val source = outer.newsSource
                // The pager and the tab selection both move to pos before the tab id is read back
                // from the source, so the report names the new tab.
                source.viewPager.currentItem = pos
                source.selectTab(pos)
                val tab = outer.newsSource.currentTabId()
                if (!TextUtils.isEmpty(tab)) {
                    val tracker = App.appState().getNewsFeedBackend().feedTracker
                    try {
                        val json = JSONObject()
                        if (!TextUtils.isEmpty(null)) json.put("tab_name", null)
                        json.put("page_id", tab)
                        tracker.sendDownloadResult(
                            ClickReportType.MAIN_TAB_CLICK,
                            json.toString(),
                            false
                        )
                    } catch (e: JSONException) {}
                }
            }
            9 -> {
                (target as PodcastFloatWindow).viewModel.onWindowClick()
            }
            // The task only runs once the feature flags are ready, so the fragment may be used
            // some time after the click.
            10 -> App.featureFlags().whenReady(EnableNotificationTask(target as EnableNotificationFragment))
            else -> (target as AdActivity).finish()
        }
    }
}
