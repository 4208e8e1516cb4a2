package com.opera.android.apexfootball.tournamentdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.model.Tournament
import com.opera.android.apexfootball.page.TournamentDetailPageInfo
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FlowState

/** State of a tournament page: the tournament (the page's "tournament" argument) and its tab pages, one per tab of the tournament. */
class FootballTournamentViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val tournament: Tournament = requireNotNull(savedStateHandle.get<Tournament>("tournament")) { "tournament argument missing" }

    val tournamentId: Long get() = tournament.id

    /** Whether the tournament is followed (Boolean), as the page was opened with it. */
    val followState = FlowState(MutableStateFlow(tournament.followed))

    /**
     * The pages (List<TournamentDetailPageInfo>) in tab order; a tournament known without its tabs (a football link's)
     * has its one H5 page, under its name.
     */
    val pages = FlowState(MutableStateFlow(tournament.tabs.orEmpty().map { TournamentDetailPageInfo(it.category, it.title, tournament.id, null) }
        .ifEmpty { listOf(TournamentDetailPageInfo("", tournament.name, tournament.id, null)) }))
}
