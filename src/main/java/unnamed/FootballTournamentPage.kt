package unnamed

import com.opera.android.apexfootball.model.Tournament

/** A tournament's page, opened at initialPageId when given. */
data class FootballTournamentPage(
    val tournament: Tournament,
    val initialPageId: String?,
) : FootballPage()
