package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.opera.android.App

/** The football values of the remote config (live scores card texts and images), kept in the app's preferences under their keys. */
object FootballConfig {
    val settings: Settings by lazy {
        Settings(App.appContext!!.getSharedPreferences("football_remote_config", Context.MODE_PRIVATE))
    }

    class Settings(private val values: SharedPreferences) {
        fun getStringOrDefault(key: String, default: String): String = values.getString(key, null) ?: default
    }
}
