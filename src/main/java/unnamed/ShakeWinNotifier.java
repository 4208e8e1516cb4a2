package unnamed;

import com.opera.shakewin.notification.ShakeWinNotificationData;

import org.jetbrains.annotations.NotNull;

/**
 * Each action returns an untyped Object. getScope never returns null.
 */
public interface ShakeWinNotifier {
    Object handleAction(@NotNull ActionCall actionCall);

    @NotNull
    NotifierScope getScope();

    Object showNotification(ShakeWinNotificationData shakeWinNotificationData, @NotNull com.opera.shakewin.notification.NotificationCall notificationCall);

    Object showPopup(ShakeWinNotificationData shakeWinNotificationData, @NotNull PopupCall popupCall);
}
