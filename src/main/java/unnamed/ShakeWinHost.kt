package unnamed

import com.opera.android.App
import com.opera.shakewin.ShakeWin
import com.opera.shakewin.notification.ShakeWinNotificationData
import org.json.JSONException
import org.json.JSONObject

/**
 * What the host app hands the Shake & Win module (SharedModule.shakeWinManager builds it once):
 * its sign-in state and the parser of the notification data that Shake & Win intents carry.
 */
class ShakeWinHost : HashedAndroidIdProvider, ShakeWinCountryCodeProvider, ShakeWinFlags, ShakeWinReporter,
    ShakeWinMissionsTracker.Factory, ShakeWinNotificationManager, NonFatalReporter, UtmInfoProvider,
    ShakeWin.AppSignIn, NewsProductCodeNameProvider, NotificationDataHelper {

    /** Where the app's mission reports go once Shake & Win is set up. */
    @Volatile
    var missionReports: kotlinx.coroutines.flow.MutableSharedFlow<com.opera.shakewin.missions.domain.data.MissionReport>? = null

    override fun init(reports: kotlinx.coroutines.flow.MutableSharedFlow<com.opera.shakewin.missions.domain.data.MissionReport>) {
        missionReports = reports
    }

    override fun isSignedIn(): Boolean = App.appState().getNewsFeedBackend().userInfoSync.isLoggedIn()

    override fun getNewsProductCodeName(): String =
        com.opera.android.settings.SettingsManager.getProductName(AppSettings.getSettings().getLocale())

    override val lazyValue: Lazy<Any?> = lazy { NotificationParser }

    /** Reads the JSON form of a ShakeWinNotificationData (its property names as keys). */
    object NotificationParser : DataParser {
        override fun parse(json: String): ShakeWinNotificationData = try {
            val o = JSONObject(json)
            fun str(key: String): String? = if (o.isNull(key)) null else o.getString(key)
            val type = str("type")?.let { t -> ShakeWinNotificationData.Type.entries.firstOrNull { it.name == t } }
            ShakeWinNotificationData(o.getInt("notificationId"), o.getString("title"), str("message"),
                str("link"), str("iconUrl"), str("inAppBgColor"), str("inAppButtonText"), str("inAppButtonTextColor"),
                str("inAppButtonBgColor"), str("inAppMessage"), str("inAppSubMessage"), str("inAppMessageTextColor"),
                type ?: ShakeWinNotificationData.Type.DEFAULT, str("ruleId"), str("extra"))
        } catch (e: JSONException) {
            throw DataParseException("Not Shake & Win notification data", e)
        }

        /** The JSON form parse reads back. */
        fun write(data: ShakeWinNotificationData): String = JSONObject().apply {
            put("notificationId", data.notificationId)
            put("title", data.title)
            put("type", data.type.name)
            val texts = arrayOf("message" to data.message, "link" to data.link, "iconUrl" to data.iconUrl,
                "inAppBgColor" to data.inAppBgColor, "inAppButtonText" to data.inAppButtonText,
                "inAppButtonTextColor" to data.inAppButtonTextColor, "inAppButtonBgColor" to data.inAppButtonBgColor,
                "inAppMessage" to data.inAppMessage, "inAppSubMessage" to data.inAppSubMessage,
                "inAppMessageTextColor" to data.inAppMessageTextColor, "ruleId" to data.ruleId, "extra" to data.extra)
            for ((key, value) in texts) if (value != null) put(key, value)
        }.toString()
    }
}
