package com.opera.android.apexfootball.onboarding

import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import unnamed.FlowState
import unnamed.FootballRepository
import unnamed.TeamsUpdate

/**
 * State of the football onboarding's team screens, shared by them through the onboarding nav graph: the suggested
 * teams, the teams the user picked, whether a load is running, and the favourite picked among the picked teams.
 * The suggested teams are those the football database knows: the followed teams and the teams of the followed
 * matches (no football server answers the first commit's suggested-teams request).
 */
class FootballSuggestedTeamsViewModel(private val repository: FootballRepository) : FavouriteTeamViewModel() {
    private val _teams = MutableStateFlow(TeamsUpdate(emptyList()))
    val teams: StateFlow<TeamsUpdate> = _teams

    /** Ids of the teams the user picked. */
    private val _selectedTeams = MutableStateFlow<List<Long>>(emptyList())
    val selectedTeams = FlowState(_selectedTeams)

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    /** Id of the favourite picked on the favourite-team screen (in a list, as the team rows read a pick). */
    private val _favourite = MutableStateFlow<List<Long>>(emptyList())
    val favourite = FlowState(_favourite)

    /** Set once the favourite is stored: the favourite-team screen then ends the onboarding. */
    val favouriteSet = MutableStateFlow(false)

    /** The picked teams, in the order they are suggested. */
    val pickedTeams: List<Team>
        get() = _teams.value.teams.filter { it.id in _selectedTeams.value }

    /** A tap on a team row picks the team, or drops it when it was picked. */
    fun onTeamClicked(team: Team) {
        val ids = _selectedTeams.value
        _selectedTeams.value = if (team.id in ids) ids - team.id else ids + team.id
    }

    /** A tap on a row of the favourite-team screen makes that team the favourite. */
    fun onFavouriteClicked(team: Team) {
        _favourite.value = listOf(team.id)
    }

    /** Loads the suggested teams again. */
    suspend fun refresh() {
        _refreshing.value = true
        try {
            val followed = repository.dao.teams().first().map { it.team }
            val ofMatches = repository.dao.tournaments().first().mapNotNull { it.match }.flatMap { listOf(it.homeTeam, it.awayTeam) }
            _teams.value = TeamsUpdate((followed + ofMatches).distinctBy { it.id })
        } finally {
            _refreshing.value = false
        }
    }

    /** The user leaves the onboarding without following any of the suggested teams. */
    suspend fun skip() {
        _selectedTeams.value = emptyList()
    }

    /** Stores the picked favourite as the favourite club, or national team; nothing while none is picked. */
    override suspend fun setFavouriteTeam() {
        val team = pickedTeams.firstOrNull { it.id in _favourite.value } ?: return
        val type = if (team.isNationalTeam) TeamSubscriptionType.FavouriteNational else TeamSubscriptionType.Favourite
        repository.change { repository.dao.followTeam(team, type) }
        favouriteSet.value = true
    }
}
