package unnamed

import com.opera.shakewin.ShakeWinDelegate
import com.opera.shakewin.notification.ShakeWinNotificationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Shake & Win notifications: system ones are shown at once, in-app ones wait in
 * [pendingNotifications]; handleAction shows the waiting system ones once notifications are allowed.
 */
class ShakeWinNotificationsRepository(override val scope: CoroutineScope, val delegate: ShakeWinDelegate) : ShakeWinNotifier {
    override val pendingNotifications = MutableStateFlow<List<ShakeWinNotificationData>>(emptyList())

    override suspend fun showNotification(data: ShakeWinNotificationData) {
        if (delegate.systemNotificationsEnabled.get()) delegate.notificationHandler.show(data) else showPopup(data)
    }

    override suspend fun showPopup(data: ShakeWinNotificationData) {
        pendingNotifications.value = pendingNotifications.value.filter { it.notificationId != data.notificationId } + data
    }

    override suspend fun handleAction() {
        if (!delegate.systemNotificationsEnabled.get()) return
        val (system, inApp) = pendingNotifications.value.partition {
            it.type == ShakeWinNotificationData.Type.SYSTEM_NOTIFICATION
        }
        system.forEach { delegate.notificationHandler.show(it) }
        pendingNotifications.value = inApp
    }
}
