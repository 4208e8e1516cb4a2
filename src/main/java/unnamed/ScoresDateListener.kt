package unnamed

import com.opera.android.apexfootball.scores.FootballScoresFragment
import java.util.Date

/**
 * A listener whose kind selects what it does with its target.
 * Kind 5 (FootballScoresFragment): the calendar header's day is shown on the scores pager and the
 * calendar closes on it.
 */
class ScoresDateListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DateSelectorView.Listener {

    override fun onDateSelected(date: Date) {
        if (kind == 5) {
            val fragment = target as FootballScoresFragment
            fragment.showDate(date)
            ScoresClickListener(fragment, 0).onClick(fragment.binding.calendarStub)
        }
    }
}
