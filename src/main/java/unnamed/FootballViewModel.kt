package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.opera.android.App
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.delay

/**
 * Model of a football H5 page (FootballH5Fragment). Its handle holds the page's arguments; while
 * autoRefresh runs, the page's followed tournament is fetched again every minute (keeping its
 * follow state), waiting twice as long after each failed fetch, up to five minutes.
 */
class FootballViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    @Volatile
    private var failedFetches = 0

    /**
     * Returns only when the calling scope is cancelled. A page without a tournament, or with one
     * that is not followed (only followed tournaments are kept by the football service), returns at once.
     */
    suspend fun autoRefresh() {
        val tournament = savedStateHandle.get<Tournament>("football_page_details") ?: return
        if (!tournament.followed) return
        while (true) {
            delay(minOf(REFRESH_INTERVAL_MS shl minOf(failedFetches, 3), MAX_INTERVAL_MS))
            App.apexFootballService().fetchTournament(tournament.id, tournament.followed, object : TournamentPublisher.SubscriptionCallback {
                override fun onResult(result: kotlin.Result<String>) {
                    failedFetches = if (result.isSuccess) 0 else failedFetches + 1
                }
            })
        }
    }

    companion object {
        const val REFRESH_INTERVAL_MS = 60_000L
        const val MAX_INTERVAL_MS = 300_000L
    }
}
