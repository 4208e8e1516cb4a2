package unnamed

import android.text.TextUtils
import android.view.View
import com.opera.ad.interstitial.AdActivity
import com.opera.android.App
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import androidx.navigation.fragment.NavHostFragment
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment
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

    /**
     * Each action value expects one target type; a mismatched target throws ClassCastException at
     * the cast.
     */
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val page = target as FeedPage
                BaseFragment.statsTracker().recordSource("clip_board_nsfw")
                page.source = "clip_board_nsfw"
                BaseFragment.statsTracker().recordAction("nsfw_redirect_confirm")
                v.post(FeedPageTask(page, 0))
                SocialPreferences.getInstance()
                val prefs = App.prefsFor(PrefFile.SOCIAL)
                val editor = prefs.Editor()
                editor.putBoolean("social_show_nsfw_hint_dialog", true)
                editor.apply()
            }
            2 -> {
                val holder = target as SimpleViewHolder
                EventDispatcher2.dispatch(PublishersListEvent("all_publishers", false, false))
                // The publishers event is dispatched even without a cluster or current item; only
                // the click report is skipped.
                val cluster = holder.cluster ?: return
                val c = cluster.currentItem ?: return
                holder.reportUiClick(ClickReportType.SUG_SLIDE_CLUSTER_CARD, c.clickInfo("see_more_button"))
            }
            3 -> NavHostFragment.findNavController(target as FootballTournamentFragment).popBackStack()
            6 -> {
                val post = (target as NewsCardHolder).item ?: return
                post.reportClick("click_author")
                ScreenLauncher.launch(BaseFragment.router.open(ClipUserPostsFragment(post), false))
            }
            7 -> (target as NewsPostViewHolder).listener?.onClicked()
            8 -> {
                val holder = target as NewsCategoryBar.CategoryHolder
                val pos = holder.bindingAdapterPosition
                // A holder no longer bound to an adapter position reports -1, and its click is
                // ignored.
                if (pos == -1) return
                val outer = holder.outer
                if (pos < 0) return
                // Tapping the tab that is already selected opens the settings page instead of
                // switching.
                if (pos == outer.selectedPosition) {
                    EventDispatcher2.post(NewsSettingsClickListener.OpenNewsSettingsEvent())
                    return
                }
                val source = outer.newsSource
                // The pager and the tab selection are both moved before the new tab id is read for
                // the report.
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
                val floatWindow = target as PodcastFloatWindow
                val player = floatWindow.viewModel.player
                player.pageLauncher.open("floating_window")
            }
            // Any action outside 0 to 10 treats the target as an AdActivity and finishes it.
            10 -> App.getFeatureFlags().post(EnableNotificationTask(target as EnableNotificationFragment))
            else -> (target as AdActivity).finish()
        }
    }
}
