package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The header of a match: its home and away teams. A tap on a team hands the team's id to the team click
 * handler (the away team's through ActionClickListener7 kind 3); a missing match hands null.
 */
class MatchHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val uiState = MutableStateFlow<Any?>(MatchUiState(null))
    var teamClickHandler = TeamClickHandler { }
    private val homeTeam = TextView(context)
    private val awayTeam = TextView(context)

    init {
        addView(homeTeam, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(awayTeam, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        homeTeam.setOnClickListener { teamClickHandler.onTeamClicked((uiState.value as MatchUiState).match?.homeTeam?.id) }
        awayTeam.setOnClickListener(ActionClickListener7(this, 3))
    }

    /** Shows the match of the state. */
    fun setState(state: MatchUiState) {
        uiState.value = state
        homeTeam.text = state.match?.homeTeam?.name
        awayTeam.text = state.match?.awayTeam?.name
    }

    fun interface TeamClickHandler {
        fun onTeamClicked(teamId: Long?)
    }
}

/** What a match header shows: the match, or null while none is loaded. */
data class MatchUiState(@JvmField val match: Match?)
