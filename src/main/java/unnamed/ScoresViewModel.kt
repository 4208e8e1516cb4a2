package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the football scores screen, as its first-commit users reach it: the football preferences it
 * keeps the team tip in (TeamTipDismissJob) and the actions the screen sends it (ng.kt's pull to refresh).
 */
abstract class ScoresViewModel : ViewModel() {
    abstract val teamSource: FootballPrefs

    abstract fun dispatch(action: Action)

    /** What the scores screen tells its view model. */
    sealed class Action {
        /** The page of the given date label was pulled to refresh. */
        class PageRefreshed(val dateLabel: String) : Action()
    }
}
