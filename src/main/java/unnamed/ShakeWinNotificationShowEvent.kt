/*
 * Data-class event pairing notification data with an inApp flag, usable as a
 * ShakeWinTracker.Event.
 */
package unnamed

import com.opera.shakewin.notification.ShakeWinNotificationData

data class ShakeWinNotificationShowEvent(
    val data: ShakeWinNotificationData,
    val inApp: Boolean
) : ShakeWinTracker.Event {

}
