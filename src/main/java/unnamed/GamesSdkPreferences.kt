/*
 * Exposes the private "games_sdk" shared preferences, the key of the privacy recommend flag, and a
 * nullable in-memory cache of that flag.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

object GamesSdkPreferences {

    val prefs: SharedPreferences = AppContextHolder2.appContext().getSharedPreferences("games_sdk", Context.MODE_PRIVATE)
    val privacyRecommendKey = "PRIVACY_RECOMMEND_ENABLE"
    var recommendEnabledCache: Boolean? = null
}
