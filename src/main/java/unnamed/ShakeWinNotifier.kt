package unnamed

import com.opera.shakewin.notification.ShakeWinNotificationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The Shake & Win notifications: shows them, keeps the pending ones and brings them up to date in its scope. */
interface ShakeWinNotifier {
    suspend fun handleAction()

    val scope: CoroutineScope

    suspend fun showNotification(data: ShakeWinNotificationData)

    suspend fun showPopup(data: ShakeWinNotificationData)

    val pendingNotifications: Flow<List<ShakeWinNotificationData>>
}
