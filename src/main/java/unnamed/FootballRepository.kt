package unnamed

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The football data the feed and the football screens share: the stored subscriptions and their follow state. */
class FootballRepository(private val context: Context, val dao: FootballSubscriptionDao) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(): Boolean = areNotificationsEnabled()

    fun isSubscribed(): Boolean = areNotificationsEnabled()

    /** The followed matches that are stored, re-read after each change. */
    val subscribedMatches: Flow<List<Match>>
        get() = SubscribedMatchesFlow(dao.tournaments(), this)

    /** Reads the followed list of the parameters' type; true while it holds anything. */
    suspend fun updateSubscription(parameters: SubscribedListParameters): Any = dao.countSubscriptions(parameters.type) > 0

    /** The stored tournament with [tournamentId], marked with its follow state; null when it is not stored. */
    suspend fun getFullTournament(tournamentId: Long?): Tournament? =
        SubscribedTournamentsFlow(dao.matches(), this).first().firstOrNull { it.id == tournamentId }

    fun logError(throwable: Throwable) {
        Log.e("FootballRepository", "Dropped a stored subscription", throwable)
    }

    /** Runs a change of the stored subscriptions; false, with the error logged, when it failed. */
    suspend fun change(step: suspend () -> Unit): Boolean = try {
        step()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logError(e)
        false
    }
}
