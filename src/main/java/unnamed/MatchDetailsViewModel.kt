package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.App
import com.opera.android.apexfootball.model.Match
import kotlinx.coroutines.flow.MutableStateFlow

/** The activity's match actions: selecting a match follows it, unselecting unfollows it, through the football service. */
class MatchDetailsViewModel : ViewModel() {
    /** Whether the match is selected on the native match details (SetSelectedTask sets it). */
    val selected = MutableStateFlow(false)

    fun handleMatchAction(source: EventSource, match: Match, selected: Boolean) {
        App.apexFootballService().fetchMatch(match.id, selected, object : MatchPublisher.SubscriptionCallback {
            override fun onResult(result: kotlin.Result<String>) {
            }
        })
    }
}
