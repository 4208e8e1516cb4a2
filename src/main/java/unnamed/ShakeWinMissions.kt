package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.opera.shakewin.missions.domain.data.MissionReport

/** The mission side of Shake & Win: its settings, its report tracker and the permissions missions ask for. */
class ShakeWinMissions(
    private val context: Context,
    repository: MissionRepository,
    val permissionRequester: PermissionRequester
) {
    val configLoader = ConfigLoader(repository)
    val tracker = Tracker(repository)

    fun hasPermission(type: MissionType): Boolean = when (type) {
        MissionType.EnableNotificationPermission -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        else -> true
    }

    class ConfigLoader(val repository: MissionRepository)

    class Tracker(private val repository: MissionRepository) {
        suspend fun trackReadArticle(readTimeMs: Long) {
            repository.report(MissionReport.ReadArticle(readTimeMs))
        }
    }

    /** Asks the user for the notification permission; the host app hands it in. */
    fun interface PermissionRequester {
        suspend fun request()
    }
}
