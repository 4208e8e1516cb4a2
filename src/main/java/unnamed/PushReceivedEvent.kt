package unnamed

import com.opera.shakewin.notification.ShakeWinNotificationData

/** The analytics event of a Shake & Win push that arrived: which notification, sent by which rule, shown how. */
class PushReceivedEvent(val data: ShakeWinNotificationData) {
    val name: String get() = "shake_win_push_received"

    val params: Map<String, String>
        get() = buildMap {
            put("notification_id", data.notificationId.toString())
            put("type", data.type.name.lowercase())
            data.ruleId?.let { put("rule_id", it) }
        }
}
