/*
 * Turns a ShakeWin notification event into a dialog with text, an optional left-button link and an
 * image. It marks the display listener as shown and queues the dialog on the browser activity. The
 * event's target and listener are cast to the notification data and display listener types, so
 * other types throw.
 */
package unnamed

import com.opera.android.BrowserActivity
import com.opera.shakewin.notification.ShakeWinNotificationData

class ShakeWinNotificationListener(
    private val context: BrowserActivity,
) : NotificationDispatcher.Listener {
    override fun onEvent(callback: NotificationEvent) {
        val context = context
        val customNotification = callback.target as ShakeWinNotificationData
        // 显示弹窗
        val title = customNotification.popupTitle ?: customNotification.title
        // A blank link becomes null, the same as a missing one.
        val leftBtnUrl: String? = customNotification.leftBtnUrl?.takeIf { it.isNotBlank() }
        val leftBtnText = customNotification.leftBtnText.parseIntegerOrNull()
        val rightBtnText = customNotification.rightBtnText.parseIntegerOrNull()
        val tips = DialogController.Content(
            title, customNotification.content, leftBtnUrl, leftBtnText, rightBtnText
        )
        val listener = callback.listener as NotificationDisplayListener
        val imageCallback = NotificationImageCallback(listener, customNotification, context)
        // A null image URL becomes an empty string, and width and height go through the same
        // parsing as the button texts.
        val imageDialog = DialogController.Image(
            customNotification.imageUrl ?: "", imageCallback, customNotification.imageWidth.parseIntegerOrNull(), customNotification.imageHeight.parseIntegerOrNull()
        )
        val displayDialog = DialogController(tips, imageDialog)
        listener.shown = true
        // Dismissal is wired to the same display listener before the dialog enters the queue.
        displayDialog.dismissListener = NotificationDisplayListener.DismissListener(listener)
        displayDialog.showInDialogQueue(context)
    }
}
