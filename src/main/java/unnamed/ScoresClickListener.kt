package unnamed

import android.view.View
import com.opera.android.apexfootball.scores.FootballScoresFragment

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (FootballScoresFragment): the calendar's close button hides the calendar again and stops
 * it from taking the back press, undoing what opening it did.
 */
class ScoresClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            val fragment = target as FootballScoresFragment
            fragment.calendarBackCallback.isEnabled = false
            fragment.binding.calendarStub.visibility = View.GONE
        }
    }
}
