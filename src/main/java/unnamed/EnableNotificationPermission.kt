/*
 * Requests the notification permission only when the mission does not already hold it.
 */
package unnamed

internal suspend fun ShakeWinMissions.onEnableNotificationPermission() {
    if (!hasPermission(MissionType.EnableNotificationPermission)) {
        permissionRequester.request()
    }
}
