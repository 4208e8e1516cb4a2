package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.App
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Model of the live scores cards of an activity (MultiFootballMatchesItemViewHolder); FootballViewModel is the
 * H5 page's. flagState is on while the football service shows odds; favoritesState.fetch puts the odds the
 * service holds for the asked matches into footballState (match id -> odds); footerBrand is the odds sponsor
 * named by the football config.
 */
class FootballViewModel2 : ViewModel() {
    val flagState: StateFlow<Boolean> =
        App.apexFootballService().observeEnabled().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val odds = MutableStateFlow<Map<String, MatchOdds>>(emptyMap())
    val footballState: StateFlow<Map<String, MatchOdds>> = odds

    val favoritesState = OddsFetcher()

    fun footerBrand(): Brand? {
        val settings = FootballConfig.settings
        val name = settings.getStringOrDefault("live_scores_sponsor_name", "")
        val icon = settings.getStringOrDefault("live_scores_sponsor_icon_url", "")
        return if (name.isEmpty() && icon.isEmpty()) null else Brand(if (icon.isEmpty()) null else Uri.parse(icon), name)
    }

    /** The odds of one match; null while the service holds none for it. */
    data class MatchOdds(val odds: OddsInfo?)

    data class Brand(val url: Uri?, val name: String)

    inner class OddsFetcher {
        /** The service keeps the odd picked per match: each asked match gets it as its known odds. */
        fun fetch(requests: List<MatchRequest>) {
            val picked = App.apexFootballService().getState().state.value as? Map<*, *> ?: emptyMap<Any, Any>()
            odds.update { current ->
                current + requests.associate { request ->
                    val selection = picked[request.matchId.toLongOrNull()] as? BettingOddSelection
                    request.matchId to MatchOdds(selection?.let {
                        OddsInfo(BettingOdds(listOfNotNull(it as? WinDrawLoseOdd), listOfNotNull(it as? OverUnderOdd)), it)
                    })
                }
            }
        }
    }
}
