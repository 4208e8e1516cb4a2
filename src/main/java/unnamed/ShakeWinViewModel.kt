package unnamed

import android.content.Context
import android.content.Intent
import com.opera.shakewin.analytics.ShakeWinEntryPoint
import com.opera.shakewin.missions.domain.data.MissionReport
import kotlinx.coroutines.flow.MutableSharedFlow

/** The Shake & Win feature as the app uses it: its notifications and the screen it opens. */
class ShakeWinViewModel(val notifications: ShakeWinNotifier, val repositoryProvider: ValueProvider<ShakesRepository>) {
    /** The scope the module's shared state lives in: the notifier's. */
    val scope get() = notifications.scope

    /** The missions the host reports (read an article, like, log in, ...). */
    val missionReports = MutableSharedFlow<MissionReport>(extraBufferCapacity = 64)

    /** What a bound feed tab runs: refreshes the notifications in the notifier's own scope. */
    val action: dagger.Lazy<Dismissible> = dagger.Lazy {
        Dismissible { CoroutineLauncher.launch(notifications.scope, null, null, NotificationRefreshTask(notifications, null), 3) }
    }

    /** Opens the Shake & Win screen, telling it where it was opened from. */
    fun open(context: Context, entryPoint: ShakeWinEntryPoint, newsCustomAttributes: String?) {
        val intent = Intent().setClassName(context, "com.opera.shakewin.ShakeWinMainActivity")
            .putExtra("entry_point", entryPoint.name)
            .putExtra("news_custom_attributes", newsCustomAttributes)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
