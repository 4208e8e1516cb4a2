package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.App

/** The activity's football follow actions: following or unfollowing a tournament goes to the football service. */
class InterestTagsViewModel : ViewModel() {
    fun setFollowing(origin: EventOrigin, tournamentId: Long, following: Boolean) {
        App.apexFootballService().fetchTournament(tournamentId, following, object : TournamentPublisher.SubscriptionCallback {
            override fun onResult(result: kotlin.Result<String>) {
            }
        })
    }
}
