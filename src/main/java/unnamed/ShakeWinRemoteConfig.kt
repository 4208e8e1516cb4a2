package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The Shake & Win values of the remote config, kept in the app's preferences under their keys. */
class ShakeWinRemoteConfig(context: Context) {
    enum class Key(val key: String) {
        ENABLED("shake_and_win_enabled"),
        FLOATING_BUTTON_AVAILABLE("shake_and_win_floating_button_available"),
        CAMPAIGN_NO("shake_and_win_campaign_no"),
        FRONTEND_URL("shake_and_win_frontend_url"),
        THEME_COLOR("shake_and_win_theme_color"),
        ICON_URL("shake_and_win_icon_url"),
        JS_INTERFACE_WHITELISTED_DOMAINS("shake_and_win_js_interface_whitelisted_domains"),
    }

    val remoteConfig: SharedPreferences =
        context.applicationContext.getSharedPreferences("shake_win_remote_config", Context.MODE_PRIVATE)
    val source: SharedPreferences get() = remoteConfig
    val values: SharedPreferences get() = remoteConfig

    fun isShakeWinEnabled(): Boolean = remoteConfig.getBoolean(Key.ENABLED.key, false)

    fun isEnabled(): Boolean = isShakeWinEnabled()

    /** Reads a JSON array of strings; anything else (or no value) gives an empty list. */
    fun parseStringList(json: String?): List<String> = if (json == null) emptyList() else try {
        val array = org.json.JSONArray(json)
        List(array.length()) { array.getString(it) }
    } catch (e: org.json.JSONException) {
        emptyList()
    }
}
