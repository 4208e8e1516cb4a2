package com.opera.android.apexfootball.onboarding

import androidx.lifecycle.ViewModel
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import unnamed.FlowState
import unnamed.NetworkDataProvider
import unnamed.TeamsUpdate

/**
 * State of the onboarding screen that suggests teams to follow: the suggested teams (loaded from the
 * football server for the user's country), the teams the user picked, and whether a load is running.
 */
class FootballSuggestedTeamsViewModel(
    private val provider: NetworkDataProvider,
    private val country: String?,
) : ViewModel() {
    private val _teams = MutableStateFlow(TeamsUpdate(emptyList()))
    val teams: StateFlow<TeamsUpdate> = _teams

    /** Ids of the teams the user picked. */
    private val _selectedTeams = MutableStateFlow<List<Long>>(emptyList())
    val selectedTeams = FlowState(_selectedTeams)

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    /** A tap on a team row picks the team, or drops it when it was picked. */
    fun onTeamClicked(team: Team) {
        val ids = _selectedTeams.value
        _selectedTeams.value = if (team.id in ids) ids - team.id else ids + team.id
    }

    /** Loads the suggested teams again; a failed load keeps the teams shown before. */
    suspend fun refresh() {
        _refreshing.value = true
        try {
            _teams.value = TeamsUpdate(parseTeams(provider.getSuggestedTeams(country) as String))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
        } finally {
            _refreshing.value = false
        }
    }

    /** The user leaves the onboarding without following any of the suggested teams. */
    suspend fun skip() {
        _selectedTeams.value = emptyList()
    }

    private fun parseTeams(json: String): List<Team> {
        val trimmed = json.trim()
        val array = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).optJSONArray("teams") ?: JSONArray()
        return List(array.length()) { i ->
            val o = array.getJSONObject(i)
            Team(
                o.getLong("id"), o.getString("name"), o.optString("shortName").ifEmpty { null },
                o.optString("flag").ifEmpty { null }, o.optString("country").ifEmpty { null },
                o.optBoolean("subscriptionAvailable", true), null, o.optBoolean("isNationalTeam", false),
            )
        }
    }
}
