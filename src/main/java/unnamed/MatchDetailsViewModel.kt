package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.App
import com.opera.android.apexfootball.model.Match

/** The activity's match actions: selecting a match follows it, unselecting unfollows it, through the football service. */
class MatchDetailsViewModel : ViewModel() {
    fun handleMatchAction(source: EventSource, match: Match, selected: Boolean) {
        App.apexFootballService().fetchMatch(match.id, selected, object : MatchPublisher.SubscriptionCallback {
            override fun onResult(result: kotlin.Result<String>) {
            }
        })
    }
}
