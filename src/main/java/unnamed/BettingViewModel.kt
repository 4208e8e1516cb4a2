package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.opera.android.App
import kotlinx.coroutines.launch

/**
 * The betting odds of a scores page (ScoresPage's model): an odd picked or dropped on a match goes to the football
 * service, which keeps the picks per match; where each pick was made ("MEV" for the scores list) is kept with it.
 */
class BettingViewModel : ViewModel(), LiveScoresOddsViewModel {
    override val apexFootball: ApexFootballService
        get() = App.apexFootballService()

    val origins = mutableMapOf<Long, String>()

    fun onOddSelected(matchId: Long, selected: Boolean, odd: BettingOddSelection, origin: String) {
        if (selected) origins[matchId] = origin else origins.remove(matchId)
        viewModelScope.launch { selectOrPlaceScoresOddContinuation(matchId, odd, selected) }
    }
}
