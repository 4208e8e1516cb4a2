/*
 * Produces one of three objects on demand, chosen by caseIndex, with source cast to the type that
 * case needs. Case 0 runs a FragmentLookup on a FootballLiveFragment. Case 1 builds a
 * BottomSheetBehavior for the owner's container. Any other index builds the shake-and-win feature
 * from a ShakeWinManager. That path reads remote config values and hashes the device id to build a
 * ShakeWinConfig and delegate. It builds the shared component once under a lock, then returns the
 * feature after passing its mission reports to the tracker.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.opera.android.apexfootball.FootballLiveFragment
import com.opera.android.settings.SettingsManager
import com.opera.android.utilities.StringUtils
import com.opera.shakewin.ShakeWinComponent
import com.opera.shakewin.ShakeWinConfig
import com.opera.shakewin.ShakeWinDelegate

class ProvidingFunction(
    val source: Any,
    val caseIndex: Int,
) : () -> Any? {
    /**
     * If source has the wrong type for its index, the cast fails with ClassCastException.
     */
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> FragmentLookup.of(source as FootballLiveFragment)
        1 -> BottomSheetBehavior.from((source as BottomSheetOwner).container).apply {
            // With skipCollapsed, hiding goes straight from expanded to hidden.
            skipCollapsed = true
        }
        else -> (source as ShakeWinManager).run {
            // This check runs first, so no config or component is built when the feature is off.
            if (!isEnabled()) throw IllegalStateException("Feature not available. Cannot initialize")

            // The product code name of the chosen news edition, from the host app.
            val productCodeName: String = newsProductCodeNameProvider.get().getNewsProductCodeName()
            val frontendUrl = RemoteConfigValues.getString(shakeWinRemoteConfig.values, "shake_and_win_frontend_url",
                "https://m.portal.example/shakewin/")
            val deviceId = DeviceIdentity.getId()
            // Only the hex form of a SHA-256 hash of the device id is passed on. It is null when
            // there is no id or when hashing returns null.
            val hashedDeviceId = if (deviceId == null) {
                null
            } else {
                StringUtils.hash(deviceId, "SHA-256")?.let { StringUtils.toHex(it, false) }
            }
            val themeColor = RemoteConfigValues.getString(shakeWinRemoteConfig.values, "shake_and_win_theme_color", "")
            val iconUrl = RemoteConfigValues.getString(shakeWinRemoteConfig.values, "shake_and_win_icon_url", "")
            val webClientId = context.getString(R.string.default_web_client_id)
            // When the domain list is unset, it defaults to the string of an empty JSON array.
            val whitelistedDomains = shakeWinRemoteConfig.parseStringList(RemoteConfigValues.getString(shakeWinRemoteConfig.values,
                "shake_and_win_js_interface_whitelisted_domains", "[]"))
            val config = ShakeWinConfig(productCodeName, frontendUrl, hashedDeviceId, themeColor, iconUrl,
                webClientId, whitelistedDomains)
            val shakeWinDelegate = ShakeWinDelegate(ManagerCallback(this@run, 8), ShakeWinUrlOpener(),
                shakeWinReporter, ShakeWinLoginHandler(this@run), IndexedAction(0), ShakeWinShareHandler(),
                nonFatalReporter, ShakeWinAuthBridge(this@run), IndexedAction(0), settingsAdapter,
                appSignIn.get(), notificationDataHelper.get(), ShakeWinNotificationHandler(this@run),
                ShakeWinReportHandler(this@run), ShakeWinEventLogger())
            val appContext = context
            // The component graph is built only once per process
            synchronized(shakeWin) {
                // The flag is checked inside the lock, so concurrent calls cannot build two
                // components. It is set only after the session start task is launched.
                if (!ComponentHolder2.initialized) {
                    val apiConfig = ShakeWinApiConfig(appContext, config)
                    val networkModule = ShakeWinNetworkModule()
                    val uiModule = ShakeWinUiModule()
                    val component = ShakeWinComponent(networkModule, apiConfig, shakeWinDelegate, uiModule)
                    ComponentHolder2.component = component
                    val session = component.sessionHolderProvider.get().session
                    CoroutineLauncher.launch(session.scope, null, null, SessionStartTask(session, null), 3)
                    ComponentHolder2.initialized = true
                }
            }
            // This runs on every call, including when the component already existed.
            shakeWin.getFeature().also {
                shakeWinMissionsTrackerFactory.get().init(it.missionReports)
            }
        }
    }
}
