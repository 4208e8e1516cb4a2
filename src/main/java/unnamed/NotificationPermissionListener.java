/*
 * Handles the result of the notification permission request for a SystemNotificationPrompter. A
 * PopupEvent is dispatched for every result. A denial shows the normal enable-notifications
 * prompt; a grant refreshes the executor holder, reports changed push settings and offers the
 * location popup for the prompter's activity. Any other result does nothing more.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.NotificationPromptPopup;
import com.opera.android.notifications.SystemNotificationPrompter;

public final class NotificationPermissionListener implements PermissionManager.InputListener
{
    public final SystemNotificationPrompter manager;

    public NotificationPermissionListener(final SystemNotificationPrompter manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(final PermissionManager.InputEvent result, final int requestCode) {
        final SystemNotificationPrompter manager = this.manager;
        EventDispatcher2.dispatch(new NotificationPromptPopup.PopupEvent());
        if (result == PermissionManager.InputEvent.DENIED) {
            manager.showPrompt(EnableSystemNotificationPrompt.PromptKind.NORMAL, false);
        }
        else if (result == PermissionManager.InputEvent.GRANTED) {
            ExecutorHolder.getInstance().refresh(App.appContext, false);
            PushTokenSync.onPushSettingsChanged();
            SystemNotificationPrompter.showLocationPopupAfterPush(manager.activityRef.get());
        }
    }
}
