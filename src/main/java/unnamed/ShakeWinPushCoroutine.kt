/*
 * Handles one incoming push message for the ShakeWin feature as a suspend block run in a coroutine
 * scope. If the feature is enabled and the message data holds both an id and a title, it copies
 * the data map's keys into a notification data object. It then logs a push-received event and
 * gives the data to the view model's notifier, either as a popup or as a system notification.
 */
package unnamed

import com.google.firebase.messaging.RemoteMessage
import com.opera.shakewin.notification.ShakeWinNotificationData

import kotlinx.coroutines.CoroutineScope

class ShakeWinPushCoroutine(
	private val feature: ShakeWinManager,
	private val remoteMessage: RemoteMessage
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (!feature.isEnabled()) {
			return
		}
		val value = feature.helper.value as ShakeWinViewModel
		val notifier: ShakeWinNotifier = value.notifications
		val id = remoteMessage.data["id"]
		val title = remoteMessage.data["title"]
		// Pushes without an id or a title are dropped
		if (id != null && title != null) {
			// The Int id comes from the string id's hashCode, so equal ids always map to the same
			// notification and different ids can collide.
			val notificationId = id.hashCode()
			val message = remoteMessage.data["message"]
			val link = remoteMessage.data["link"]
			val iconUrl = remoteMessage.data["icon_url"]
			val inAppBgColor = remoteMessage.data["inapp_bg_color"]
			val inAppButtonText = remoteMessage.data["inapp_button_text"]
			val inAppButtonTextColor = remoteMessage.data["inapp_button_text_color"]
			val inAppButtonBgColor = remoteMessage.data["inapp_button_bg_color"]
			val inAppMessage = remoteMessage.data["inapp_message"]
			val inAppSubMessage = remoteMessage.data["inapp_sub_message"]
			val inAppMessageTextColor = remoteMessage.data["inapp_message_text_color"]
			// An absent or unknown notification_type becomes DEFAULT rather than dropping the
			// push.
			val notificationType = when (remoteMessage.data["notification_type"]) {
				"in_app" -> ShakeWinNotificationData.Type.IN_APP
				"system_notification" -> ShakeWinNotificationData.Type.SYSTEM_NOTIFICATION
				else -> ShakeWinNotificationData.Type.DEFAULT
			}
			val ruleId = remoteMessage.data["rule_id"]
			val extra = remoteMessage.data["extra"]
			val data = ShakeWinNotificationData(
				notificationId,
				title,
				message,
				link,
				iconUrl,
				inAppBgColor,
				inAppButtonText,
				inAppButtonTextColor,
				inAppButtonBgColor,
				inAppMessage,
				inAppSubMessage,
				inAppMessageTextColor,
				notificationType,
				ruleId,
				extra
			)
			// An unknown fallback becomes null, unlike the primary type, and a null fallback leads
			// to a system notification below.
			val fallbackType = when (remoteMessage.data["fallback_notification_type"]) {
				"in_app" -> ShakeWinNotificationData.Type.IN_APP
				"system_notification" -> ShakeWinNotificationData.Type.SYSTEM_NOTIFICATION
				else -> null
			}
			val event = PushReceivedEvent(data)
			// The event is logged for every accepted push before it is shown.
			ShakeWinEventLogger().log(event.name, event.params)
			// A DEFAULT push is shown as its fallback says; an in-app one waits as a popup.
			val shownAs = if (data.type == ShakeWinNotificationData.Type.DEFAULT) fallbackType else data.type
			if (shownAs == ShakeWinNotificationData.Type.IN_APP) notifier.showPopup(data) else notifier.showNotification(data)
		}
	}
}//ShakeWinPushCoroutine
