package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.opera.shakewin.ShakeWin
import com.opera.shakewin.ShakeWinComponent
import com.opera.shakewin.notification.ShakeWinNotificationData

/** Tells the manager that the module's notifications changed, so it refreshes them. */
class ManagerCallback(val manager: ShakeWinManager, val index: Int) : () -> Unit {
    override fun invoke() = manager.updateNotifications()
}

/** Opens a link from the module in whatever app handles it. */
class ShakeWinUrlOpener {
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** After the user signs in or out, brings the Shake & Win notifications up to date for the new user. */
class ShakeWinLoginHandler(val manager: ShakeWinManager) {
    fun onLoginChanged() = manager.updateNotifications()
}

/** Host condition 0: whether the app may show notifications. */
class IndexedAction(val index: Int) : ShakeWin.Condition {
    override fun get(): Boolean = NotificationManagerCompat.from(AppContextHolder2.getAppContext()).areNotificationsEnabled()
}

/** Shares a text from the module through the system share sheet. */
class ShakeWinShareHandler {
    fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}

/** Gives the module the signed-in user's id. */
class ShakeWinAuthBridge(val manager: ShakeWinManager) {
    fun userId(): String? = (manager.userIdProvider.get() as ShakeWinComponent.UserIdProvider).get()
}

/** Shows a Shake & Win push as a system notification that opens Shake & Win. */
class ShakeWinNotificationHandler(val manager: ShakeWinManager) {
    fun show(data: ShakeWinNotificationData) {
        val context = manager.context
        val notifications = NotificationManagerCompat.from(context)
        if (!notifications.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifications.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Shake & Win", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data.title)
            .setContentText(data.message)
            .setAutoCancel(true)
        // A tap opens Shake & Win through the main screen (IntentRouter's SHAKE_AND_WIN), with the push's data.
        val intent = Intent("com.opera.android.action.SHAKE_AND_WIN").setPackage(context.packageName)
            .putExtra("shake_win_notification_data", ShakeWinHost.NotificationParser.write(data))
        builder.setContentIntent(android.app.PendingIntent.getActivity(context, data.notificationId, intent,
            android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT))
        try {
            notifications.notify(data.notificationId, builder.build())
        } catch (e: SecurityException) {
            ErrorReporter.report(e)
        }
    }

    private companion object {
        const val CHANNEL_ID = "shake_win"
    }
}

/** Sends the module's non-fatal errors to the host's crash reports. */
class ShakeWinReportHandler(val manager: ShakeWinManager) {
    fun report(error: Throwable) = ErrorReporter.report(error)
}

/** Logs the module's analytics events to the host's analytics. */
class ShakeWinEventLogger {
    fun log(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) bundle.putString(key, value)
        FirebaseAnalytics.getInstance(AppContextHolder2.getAppContext()).logEvent(name, bundle)
    }
}
