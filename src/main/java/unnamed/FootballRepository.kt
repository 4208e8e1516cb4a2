package unnamed

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat

/** The football data the feed and the football screens share: the stored subscriptions and their follow state. */
class FootballRepository(private val context: Context, val dao: FootballSubscriptionDao) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(): Boolean = areNotificationsEnabled()

    fun isSubscribed(): Boolean = areNotificationsEnabled()

    /** Reads the followed list of the parameters' type; true while it holds anything. */
    suspend fun updateSubscription(parameters: SubscribedListParameters): Any = dao.countSubscriptions(parameters.type) > 0

    fun logError(throwable: Throwable) {
        Log.e("FootballRepository", "Dropped a stored subscription", throwable)
    }
}
