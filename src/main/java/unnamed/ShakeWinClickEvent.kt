/*
 * Tracker event for a click on a ShakeWin notification, recording whether the click happened in
 * the app.
 */
package unnamed

import com.opera.shakewin.notification.ShakeWinNotificationData

data class ShakeWinNotificationClickEvent(val data: ShakeWinNotificationData, val inApp: Boolean) : ShakeWinTracker.Event
