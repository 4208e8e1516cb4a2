package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.page.ScoresPageInfo
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model of the football scores screen, as its first-commit users reach it: the football preferences it
 * keeps the team tip in (TeamTipDismissJob), the actions the screen sends it (TargetCallbacks.kt's pull to refresh), and the
 * day page the screen's pager shows (FootballDayPageListener), whose date its pages read (setupScoresPage).
 */
abstract class ScoresViewModel : ViewModel() {
    /** The day page the scores pager shows (null where the position has no day page). */
    abstract val selectedPage: MutableStateFlow<ScoresPageInfo?>

    /** The start of the selected day. */
    abstract val currentDate: Date?

    abstract val teamSource: FootballPrefs

    abstract fun dispatch(action: Action)

    /** The day the scores show, as the date buttons pick it. */
    abstract val selectedDate: StateFlow<Date?>

    /** Shows the scores of the given day. */
    abstract fun selectDate(date: Date)

    /** What the scores screen tells its view model. */
    sealed class Action {
        /** The page of the given date label was pulled to refresh. */
        class PageRefreshed(val dateLabel: String) : Action()
    }
}
