/*
 * Handles clicks for several screens, with the action code choosing the job and the type the
 * target is cast to. Codes 0 to 4 pass on the ad-leads submitted flag, reload match details, open
 * the scores calendar, hide a news tooltip and toggle podcast playback. Any other code opens the
 * categories popup. The calendar builds its views and month pages on a click that finds no
 * binding, and every click then shows it and reloads its current page.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.apexfootball.scores.FootballScoresFragment
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.newsfeedpage.feeds.NewsTabFragment
import com.opera.android.recommendations.newsfeed_adapter.CategoriesMenuItem
import com.opera.android.recommendations.newsfeed_adapter.CategoriesMenuViewHolder
import com.opera.android.recommendations.newsfeed_adapter.MediaPublisherSection
import com.opera.android.recommendations.newsfeed_adapter.PublisherEntry
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch

class ClickListener2(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adLeadsBinder = target as AdLeadsBinder
                val adLeadsListener = adLeadsBinder.fragment as AdLeadsBinder.AdLeadsListener
                // The binder's fragment must also implement AdLeadsListener, and the dialog's
                // enabled state is set to the submitted flag.
                adLeadsListener.setDialogEnabled(adLeadsBinder.submitted)
            }
            1 -> {
                val footballMatchDetailsFragment = target as FootballMatchDetailsFragment
                val viewModel = footballMatchDetailsFragment.viewModel
                // The reload runs in the view model's scope, so it outlives this click and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.reload() }
            }
            2 -> {
                val footballScoresFragment = target as FootballScoresFragment
                // The setup below runs only if calendarBinding is non-null after inflating.
                // Otherwise it is skipped, and the stub is still shown further down.
                if (footballScoresFragment.calendarBinding == null) {
                    footballScoresFragment.binding.calendarStub.inflate()
                    val calendarBinding = footballScoresFragment.calendarBinding
                    if (calendarBinding != null) {
                        footballScoresFragment.showDate(footballScoresFragment.viewModel.calendarState.selectedDate.value)
                        calendarBinding.headerSelector.setListener(ScoresDateListener(footballScoresFragment, 5))
                        calendarBinding.daySelector.setListener(ScoresDayListener(footballScoresFragment))
                        calendarBinding.closeButton.setOnClickListener(ScoresClickListener(footballScoresFragment, 0))
                        calendarBinding.previousMonthButton.setOnClickListener(CalendarClickListener(calendarBinding, 0))
                        calendarBinding.nextMonthButton.setOnClickListener(ActionClickListener4(calendarBinding, 2))
                        val viewPager = calendarBinding.monthPager
                        viewPager.addOnPageChangeListener(MonthPageChangeListener(calendarBinding, footballScoresFragment))
                        val requireContext = footballScoresFragment.requireContext()
                        // One page per month, from twelve months back to twelve months ahead
                        val list = buildList {
                            // The range until 13 excludes 13, giving 25 offsets from -12 to 12.
                            // The page index is the offset plus 12, so index 0 is twelve months
                            // back.
                            for (i2 in -12 until 13) {
                                // The current date is read again for each page. Offset 0 keeps it
                                // unchanged, and every other offset shifts a fresh Calendar.
                                var date = footballScoresFragment.viewModel.currentDate.value
                                if (i2 != 0) {
                                    val calendar = Calendar.getInstance()
                                    calendar.time = date
                                    // For example, from March, i2 = -12
                                    // gives March of the previous year.
                                    calendar.add(Calendar.MONTH, i2)
                                    // Calendar clamps the day to the target month, so January 31
                                    // plus one month becomes the last day of February.
                                    date = calendar.time
                                }
                                add(CalendarMonth(date))
                            }
                        }
                        val viewLifecycleOwner = footballScoresFragment.viewLifecycleOwner
                        val pagePagerAdapter = PagePagerAdapter(requireContext, list, UiUtils.run { HasLifecycle { viewLifecycleOwner.lifecycle }.getLifecycleCoroutineScope() }, footballScoresFragment.viewModel)
                        footballScoresFragment.calendarAdapter = pagePagerAdapter
                        viewPager.adapter = footballScoresFragment.calendarAdapter
                        // The middle page is the current month
                        viewPager.setCurrentItem(12, false)
                    }
                }
                // These steps run on every click: the back callback is enabled, the stub is made
                // visible and the adapter's current page is loaded again.
                footballScoresFragment.calendarBackCallback.isEnabled = true
                val calendarStub = footballScoresFragment.binding.calendarStub
                calendarStub.visibility = View.VISIBLE
                val pagePagerAdapter2 = footballScoresFragment.calendarAdapter
                // With no adapter, as when the setup above was skipped, nothing is loaded.
                if (pagePagerAdapter2 != null) {
                    pagePagerAdapter2.loadPage(pagePagerAdapter2.currentPosition)
                }
            }
            3 -> {
                (target as NewsTabFragment).hideTooltip(true)
            }
            4 -> {
                val viewModel = (target as PodcastFloatWindow).viewModel
                val value = viewModel.playerState.state.value
                val player = viewModel.player
                // Stopped and Paused both resume playback and Playing pauses it, each tagged
                // "floating_window"; any other state is ignored.
                when (value) {
                    PlayerState.Stopped -> player.play("floating_window")
                    is PlayerState.Paused -> player.play("floating_window")
                    is PlayerState.Playing -> player.pause("floating_window")
                }
            }
            else -> {
                val holder = target as CategoriesMenuViewHolder
                // The tracking event is sent before the empty check, so it goes out even when no
                // popup is shown.
                holder.newsFeedBackend.feedTracker.sendDownloadResult(NewsUiElement.CATEGORIES_MENU_CARD, "all", false)
                val items = (holder.item as CategoriesMenuItem).items
                if (!items.isEmpty()) {
                    val arrayList2 = ArrayList<PublisherEntry>(items.size)
                    var listener: PublisherListener? = null
                    for (feedItem2 in items) {
                        // Only MediaPublisherSection items become entries and the others are
                        // skipped, so the list's capacity is only an upper bound.
                        if (feedItem2 is MediaPublisherSection) {
                            val publisherInfo = feedItem2.publisherInfo as PublisherInfo
                            arrayList2.add(PublisherEntry(feedItem2.publisherType, publisherInfo.name, publisherInfo.id, publisherInfo.logoUrl, feedItem2.listener))
                            // The popup's listener is the first publisher section's listener. With
                            // no such section, publishers is empty and the listener is null, yet
                            // the popup is still shown.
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
