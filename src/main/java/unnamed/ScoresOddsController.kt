package unnamed

import com.opera.android.apexfootball.FavoritesTabPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Keeps the odds picked per match and the followed list; odds are shown while both hold something.
 * collect passes a game on only when it differs from the one stored in the football preferences.
 */
class ScoresOddsController(@JvmField val settingsStore: FootballPrefs) {
    private val followed = MutableStateFlow<List<FavoritesTabPage>>(emptyList())
    private val odds = MutableStateFlow<Map<Long, BettingOddSelection>>(emptyMap())
    private val currentGame = MutableStateFlow<String?>(null)

    val state: FlowState = FlowState(odds)

    val enabled: Flow<Boolean> = combine(odds.map { it.isNotEmpty() }, followed.map { it.isNotEmpty() }) { hasOdds, hasFollowed ->
        hasOdds && hasFollowed
    }

    suspend fun updateFollowedList(items: ArrayList<FavoritesTabPage>) {
        followed.value = items.toList()
    }

    suspend fun refreshOdds(matchId: Long, selection: BettingOddSelection, shouldFollow: Boolean) {
        odds.update { if (shouldFollow) it + (matchId to selection) else it - matchId }
    }

    suspend fun collect(gameId: String) {
        @Suppress("UNCHECKED_CAST")
        (OperatorFlow(flowOf(gameId), this, 1) as Flow<Any?>).collect { value -> currentGame.value = value as String? }
    }
}
