package unnamed;

import androidx.core.app.NotificationManagerCompat;

import com.opera.android.App;

/** When a push may be turned into an instant (shown at once) one. */
public final class PushPolicy {
    private PushPolicy() {
    }

    /** Only while the app may post notifications at all, since an instant push is shown straight away. */
    public static boolean isInstantPushAllowed() {
        return NotificationManagerCompat.from(App.appContext).areNotificationsEnabled();
    }
}
