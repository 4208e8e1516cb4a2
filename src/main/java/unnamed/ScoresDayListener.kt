package unnamed

import com.opera.android.apexfootball.scores.FootballScoresFragment
import java.util.Date

/**
 * The calendar's day selector (today): selects the day, which the month grids mark and the scores pager
 * shows, and turns the month pager back to the current month.
 */
class ScoresDayListener(@JvmField val fragment: FootballScoresFragment) : DateSelectorView.Listener {

    override fun onDateSelected(date: Date) {
        fragment.viewModel.select(date)
        fragment.calendarBinding?.monthPager?.setCurrentItem(12, true)
    }
}
