package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The Shake & Win values of the remote config, kept with its other values in the app's "remote_config" preferences. */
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
        context.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
    val source: SharedPreferences get() = remoteConfig

    /** Counts the changes of the values (an activated fetch replaces them), so that the flows reading them follow. */
    val updates = MutableStateFlow(0)

    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> updates.value++ }

    init {
        remoteConfig.registerOnSharedPreferenceChangeListener(listener)
    }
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
