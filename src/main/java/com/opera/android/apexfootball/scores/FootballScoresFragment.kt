package com.opera.android.apexfootball.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.opera.android.apexfootball.R
import com.opera.android.apexfootball.page.ScoresPageInfo
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlin.reflect.KProperty
import unnamed.DayNavigationViews
import unnamed.FootballNavigationHelper
import unnamed.FootballPagerAdapter
import unnamed.ScoresViewModel

/**
 * The football scores screen (the football navigation's start, footballScores): a pager of days, three back and
 * three ahead of today, each day's matches on its page (FootballScoresPageFragment, made by the scores page factory
 * FootballNavigationHelper); the arrows step a day.
 */
class FootballScoresFragment : Fragment() {
    /** The days of the pager, in order (ids are the days' dates). */
    val pageInfos: List<ScoresPageInfo> = days(Date())

    var dayNavigation: DayNavigationViews? = null

    /** The screen's shared scores view model, which its day pages read; its owner hands it in. */
    lateinit var sharedScoresViewModel: ScoresViewModel

    fun scoresViewModel(): ScoresViewModel = sharedScoresViewModel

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
        return root
    }

    /** The scores screen's close (MultiActionClickListener kind 2): leaves the football screen, as back does. */
    fun onCloseClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        dayNavigation = null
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
                val day = Calendar.getInstance().apply {
                    time = now
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    add(Calendar.DAY_OF_YEAR, offset)
                }.time
                ScoresPageInfo(String.format("%tF", day), format.format(day), day)
            }
        }
    }
}
