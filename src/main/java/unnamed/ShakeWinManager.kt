/*
 * Fronts a feature whose view model helper is built lazily on first use and then shared.
 * Notification refreshes run only when both remote config and the feed setting allow the feature,
 * while open goes straight to the helper and push messages are handled in a coroutine.
 */
package unnamed

import android.content.Context
import com.opera.shakewin.analytics.ShakeWinEntryPoint
import com.opera.shakewin.ShakeWin.AppSignIn
import com.squareup.picasso.Picasso
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ShakeWinManager(
    val context: Context,
    val mainScope: CoroutineScope,
    val shakeWin: ShakeWinFeature,
    hashedAndroidIdProvider: HashedAndroidIdProvider,
    val shakeWinCountryCodeProvider: ShakeWinCountryCodeProvider,
    shakeWinFlags: ShakeWinFlags,
    val shakeWinReporter: ShakeWinReporter,
    val shakeWinRemoteConfig: ShakeWinRemoteConfig,
    val shakeWinFeedConfig: ShakeWinFeedConfig,
    val shakeWinMissionsTrackerFactory: ValueProvider<ShakeWinMissionsTracker.Factory>,
    val shakeWinNotificationManager: Lazy<ShakeWinNotificationManager>,
    val nonFatalReporter: NonFatalReporter,
    val utmInfoProvider: UtmInfoProvider,
    val picassoProvider: ValueProvider<Picasso>,
    val errorReporter: ErrorReporter,
    val appSignIn: ValueProvider<AppSignIn>,
    val newsProductCodeNameProvider: ValueProvider<NewsProductCodeNameProvider>,
    val userIdProvider: InstanceHolder.Delegate,
    @JvmField val settingsAdapter: InstanceHolder.Delegate,
    val interceptor: InstanceHolder.Delegate,
    val notificationDataHelper: ValueProvider<NotificationDataHelper>
) {

    init {
        // The lazy value built here is never kept.
        lazy(ProvidingFunction(this, 1))
    }

    /**
     * Synchronized lazy, so concurrent first callers still get one instance; both users cast it to
     * ShakeWinViewModel.
     */
    val helper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProvidingFunction(this, 2))

    fun updateNotifications() {
        // When disabled, the helper is not created and no refresh is launched.
        if (!isEnabled()) {
            return
        }
        val helper = helper.value as ShakeWinViewModel
        val repository = helper.notifications
        // The refresh runs on the repository's own scope, and this method returns without waiting
        // for it.
        CoroutineLauncher.launch(repository.scope, null, null, NotificationRefreshTask(repository, null), 3)
    }

    /** A Shake & Win push is shown by the module, on the manager's main scope. */
    fun handlePushMessage(message: com.google.firebase.messaging.RemoteMessage) {
        // Returns at once; the coroutine passes its own scope to ShakeWinPushCoroutine along with
        // this manager and the message.
        mainScope.launch { ShakeWinPushCoroutine(this@ShakeWinManager, message).invoke(this) }
    }

    fun isEnabled(): Boolean {
        val isRCEnabled = shakeWinRemoteConfig.isEnabled()
        // The feed setting is read only when remote config allows the feature.
        return isRCEnabled && (shakeWinFeedConfig.settings.enabled.value as Boolean)
    }

    fun open(context: Context, entryPoint: ShakeWinEntryPoint, newsCustomAttributes: String?) {
        // open skips the isEnabled check and creates the helper if needed.
        val helper = helper.value as ShakeWinViewModel
        helper.open(context, entryPoint, newsCustomAttributes)
    }
}
