package unnamed

import androidx.viewpager.widget.ViewPager
import com.opera.android.apexfootball.scores.FootballScoresFragment

/**
 * The calendar's month pager: the month turned to becomes the current page, whose match days load, and
 * the month buttons are enabled while there is a month on their side.
 */
class MonthPageChangeListener(
    @JvmField val binding: FootballCalendarBinding,
    @JvmField val fragment: FootballScoresFragment,
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val adapter = fragment.calendarAdapter ?: return
        adapter.currentPosition = position
        adapter.loadPage(position)
        binding.previousMonthButton.isEnabled = position > 0
        binding.nextMonthButton.isEnabled = position < adapter.count - 1
    }
}
