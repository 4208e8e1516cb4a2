/*
 * Restores the match list's scroll position only for the page showing the view model's current
 * date.
 */
package unnamed

import com.opera.android.apexfootball.page.ScoresPageInfo
import com.opera.android.apexfootball.scores.FootballScoresPageFragment

// Collector for the selected scores page, launched from FootballScoresPageFragment.setUp
suspend fun setupScoresPage(
    pageInfo: ScoresPageInfo,
    fragment: FootballScoresPageFragment,
    viewModel: MatchListController,
) {
    // Pages for any other day keep their own scroll state.
    if (pageInfo.startTimeOfDay == fragment.scoresViewModel().currentDate) {
        viewModel.restoreScrollPosition(true)
    }
}
