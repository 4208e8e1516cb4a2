package com.opera.android.apexfootball.scores

import androidx.core.os.bundleOf
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.opera.android.apexfootball.ApexFootballAdHandlerImpl
import com.opera.android.apexfootball.FootballAdController
import unnamed.FavouritePageFragment
import unnamed.FootballMatchPage
import unnamed.FootballRepository
import unnamed.FootballScoresAdFlow
import unnamed.ScoresListItem
import unnamed.ScoresSettings
import unnamed.ScoresViewModel

/**
 * The scores page of one day: the followed matches that start on it, by kick-off, with the ads that the ad
 * config's Football-Scores schedule places between them (the app's football ad handler).
 */
class FootballScoresPageFragment : FavouritePageFragment() {
    val apexFootballAdHandler: FootballAdController get() = adHandler

    override val adController: FootballAdController get() = apexFootballAdHandler

    /** The scores screen's shared view model, held by the screen this page is shown in. */
    fun scoresViewModel(): ScoresViewModel = (requireParentFragment() as FootballScoresFragment).scoresViewModel()

    override fun rows(repository: FootballRepository): Flow<List<ScoresListItem>> =
        FootballScoresAdFlow(matchRows(repository), this, ScoresSettings { shownItems })

    private fun matchRows(repository: FootballRepository): Flow<List<Row>> {
        val dayStart = requireArguments().getLong(ARG_START_TIME_OF_DAY)
        val dayEnd = dayStart + TimeUnit.DAYS.toMillis(1)
        return repository.dao.tournaments().map { entries ->
            entries.mapNotNull { it.match }
                // Kick-off times are stored in seconds.
                .filter { TimeUnit.SECONDS.toMillis(it.startTime) in dayStart until dayEnd }
                .sortedBy { it.startTime }
                .map { Row("${it.homeTeam.name} - ${it.awayTeam.name}", FootballMatchPage(it.id, null)) }
        }
    }

    companion object {
        private const val ARG_START_TIME_OF_DAY = "start_time_of_day"

        /** The app's football ad handler, which the scores pages and the match details share. */
        val adHandler by lazy { ApexFootballAdHandlerImpl() }

        @JvmStatic
        fun newInstance(startTimeOfDay: Date): FootballScoresPageFragment =
            FootballScoresPageFragment().apply { arguments = bundleOf(ARG_START_TIME_OF_DAY to startTimeOfDay.time) }
    }
}
