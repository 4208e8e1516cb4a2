package unnamed

import android.content.Context
import java.util.UUID

/**
 * The news feed settings football requests are made with: product, a news user id kept in the app's
 * preferences (made once), and the country and language of the current locale. The label is the stored social id.
 */
class NewsfeedSettingsProvider(private val context: Context) : LabelProvider {
    private val prefs = context.getSharedPreferences("newsfeed_settings", Context.MODE_PRIVATE)

    val localeParams: NewsfeedSettings?
        get() = current()

    fun current(): NewsfeedSettings? {
        val locale = context.resources.configuration.locales[0] ?: return null
        if (locale.country.isEmpty() || locale.language.isEmpty()) return null
        var userId = prefs.getString("news_user_id", null)
        if (userId == null) {
            userId = UUID.randomUUID().toString()
            prefs.edit().putString("news_user_id", userId).apply()
        }
        return NewsfeedSettings(context.packageName, userId, locale.country.lowercase(), locale.language)
    }

    override fun getLabel(): String? = prefs.getString("social_id", null)
}
