package unnamed;

import com.opera.shakewin.notification.ShakeWinNotificationData;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * The Shake & Win notifications as Kotlin suspend functions: each takes the caller's
 * continuation and returns its result or the suspension marker. getScope never returns null.
 */
public interface ShakeWinNotifier {
    Object handleAction(@NotNull Continuation<Object> actionCall);

    @NotNull
    CoroutineScope getScope();

    Object showNotification(ShakeWinNotificationData shakeWinNotificationData, @NotNull Continuation<Object> notificationCall);

    Object showPopup(ShakeWinNotificationData shakeWinNotificationData, @NotNull Continuation<Object> popupCall);
}
