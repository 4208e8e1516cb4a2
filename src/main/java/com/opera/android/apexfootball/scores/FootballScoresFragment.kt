package com.opera.android.apexfootball.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.opera.android.apexfootball.FootballAdController
import com.opera.android.apexfootball.R
import com.opera.android.apexfootball.page.ScoresPageInfo
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AdItem
import unnamed.CalendarViewModel
import unnamed.ClickDispatcher6
import unnamed.ClickListener2
import unnamed.DayNavigationViews
import unnamed.FootballCalendarBinding
import unnamed.FootballNavigationHelper
import unnamed.FootballPagerAdapter
import unnamed.PagePagerAdapter
import unnamed.ScoresClickListener
import unnamed.ScoresViewModel

/**
 * The football scores screen (the football navigation's start, footballScores): a pager of days, three back and
 * three ahead of today, each day's matches on its page (FootballScoresPageFragment, made by the scores page factory
 * FootballNavigationHelper); the arrows step a day. The day's title opens the calendar (ClickListener2 kind 2),
 * whose picked day the pager turns to. The live button opens the live page (ClickDispatcher6 kind 1).
 */
class FootballScoresFragment : Fragment() {
    /** The days of the pager, in order (ids are the days' dates). */
    val pageInfos: List<ScoresPageInfo> = days(Date())

    var dayNavigation: DayNavigationViews? = null

    /** The calendar's state: the picked day, which the pager follows (showDate), and today. */
    val viewModel: CalendarViewModel by viewModels()

    /** The views the calendar needs: the stub it is inflated from when it first opens. */
    lateinit var binding: Binding

    /** The calendar's views, once its stub is inflated. */
    var calendarBinding: FootballCalendarBinding? = null

    /** The calendar's month pages, built when it first opens. */
    var calendarAdapter: PagePagerAdapter? = null

    /** While the calendar shows, back closes it, as its close button does. */
    val calendarBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            ScoresClickListener(this@FootballScoresFragment, 0).onClick(binding.calendarStub)
        }
    }

    class Binding(@JvmField val root: View, @JvmField val calendarStub: ViewStub)
    /**
     * The screen's scores view model, which its day pages share (ParentFragmentProvider kind 0): a model apart from
     * the calendar's [viewModel], whose currentDate is a flow where this one's is the selected day's start. Set by
     * nothing yet: no concrete ScoresViewModel is written, as none of its readers (FootballDayPageListener,
     * setupScoresPage, MultiActionListener's radio case) is started.
     */
    lateinit var sharedScoresViewModel: ScoresViewModel

    fun scoresViewModel(): ScoresViewModel = sharedScoresViewModel

    /** The ads under the pager (FootballDayPageListener refreshes them); none, as no bottom ad space is named. */
    var primaryAd: AdItem? = null
    var secondaryAd: AdItem? = null

    fun primaryAdItem(): AdItem? = primaryAd

    fun secondaryAdItem(): AdItem? = secondaryAd

    /** The app's football ad handler, which the scores pages share. */
    fun adController(): FootballAdController = FootballScoresPageFragment.adHandler

    /** The pager's adapter of the days, while the view exists. */
    fun pagerAdapter(): FootballPagerAdapter? = dayNavigation?.viewPager?.adapter as? FootballPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.football_scores, container, false)
        val pager = root.requireViewById<ViewPager2>(R.id.view_pager)
        val navigation = DayNavigationViews(root, root.requireViewById(R.id.go_previous_day), root.requireViewById(R.id.go_next_day), pager)
        pager.adapter = FootballPagerAdapter(this, pageInfos, FootballNavigationHelper())
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                navigation.goPreviousDay.isVisible = position > 0
                navigation.goNextDay.isVisible = position < pageInfos.size - 1
                root.requireViewById<TextView>(R.id.day_title).text = pageInfos[position].title
            }
        })
        navigation.goPreviousDay.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        navigation.goNextDay.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        pager.setCurrentItem(TODAY, false)
        dayNavigation = navigation
        val calendarStub = root.requireViewById<ViewStub>(R.id.calendar_stub)
        calendarStub.setOnInflateListener { _, view ->
            calendarBinding = FootballCalendarBinding.bind(view).also { it.daySelector.date = viewModel.currentDate.value }
        }
        binding = Binding(root, calendarStub)
        root.requireViewById<TextView>(R.id.day_title).setOnClickListener(ClickListener2(this, 2))
        root.requireViewById<View>(R.id.live_button).setOnClickListener(ClickDispatcher6(this, 1))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, calendarBackCallback)
        viewModel.calendarState.selectedDate.onEach { if (it != null) showDate(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Shows the day in the calendar's header, and turns the pager to it when it is one of the pager's days. */
    fun showDate(date: Date?) {
        calendarBinding?.headerSelector?.let { header ->
            header.date = date
            header.text = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
        }
        if (date == null) return
        val index = pageInfos.indexOfFirst { it.startTimeOfDay == dayStart(date, 0) }
        if (index >= 0) {
            dayNavigation?.viewPager?.currentItem = index
        }
    }

    /** The scores screen's close (MultiActionClickListener kind 2): leaves the football screen, as back does. */
    fun onCloseClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        dayNavigation = null
        calendarBinding = null
        calendarAdapter = null
        calendarBackCallback.isEnabled = false
        super.onDestroyView()
    }

    companion object {
        /** The fragment's delegated properties, which its first-commit readers name: it delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()

        /** The page of today: the middle of the seven days. */
        const val TODAY = 3

        /** The seven days around the given one, each from its local midnight. */
        fun days(now: Date): List<ScoresPageInfo> {
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            return (-TODAY..TODAY).map { offset ->
                val day = dayStart(now, offset)
                ScoresPageInfo(String.format("%tF", day), format.format(day), day)
            }
        }

        /** The local midnight of the day offset days from the given one. */
        fun dayStart(now: Date, offset: Int): Date = Calendar.getInstance().apply {
            time = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, offset)
        }.time
    }
}
