/*
 * Runs once as a task to configure the notification delegate. It acts only when the calling uid
 * matches the app's own uid. It then records proxy_notification_initialized in the messaging
 * preferences. When enabled, it makes com.google.android.gms the delegate; when disabled, it
 * clears the delegate only if it is currently that package. The finally block completes taskSource
 * with null on every path, including the early return and any exception.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

/** set/disable GMS notification delegate if necessary. */
public final class ProxyNotificationSetup implements Runnable {

    public final TaskCompletionSource taskSource;
    public final Context context;
    public final boolean enabled;

    public ProxyNotificationSetup(
            Context context, boolean enableProxyNotifs, TaskCompletionSource taskSource) {
        this.context = context;
        this.enabled = enableProxyNotifs;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        try {
            // A different calling uid only logs an error; nothing is stored or changed, yet the
            // task still completes.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                Log.e("FirebaseMessaging",
                        "error configuring notification delegate for package " + context.getPackageName());
                return;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("proxy_notification_initialized", true);
            // apply writes in the background; the flag is set before the delegate change, so it is
            // recorded even if that change throws.
            editor.apply();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (enabled) {
                notificationManager.setNotificationDelegate("com.google.android.gms");
            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                notificationManager.setNotificationDelegate(null);
            }
        } finally {
            taskSource.trySetResult(null);
        }
    }
}
