package com.opera.shakewin.notification

/**
 * A Shake & Win push: the notification it shows (id, title, message, link, icon), how the in-app
 * popup looks (colours, button text, messages), where it is shown and the rule that sent it.
 */
data class ShakeWinNotificationData(
    val notificationId: Int,
    val title: String,
    val message: String?,
    val link: String?,
    val iconUrl: String?,
    val inAppBgColor: String?,
    val inAppButtonText: String?,
    val inAppButtonTextColor: String?,
    val inAppButtonBgColor: String?,
    val inAppMessage: String?,
    val inAppSubMessage: String?,
    val inAppMessageTextColor: String?,
    val type: Type,
    val ruleId: String?,
    val extra: String?
) {
    enum class Type {
        IN_APP,
        SYSTEM_NOTIFICATION,
        DEFAULT
    }
}
