package unnamed

import android.content.Context

/**
 * Gives the games part's anonymous id ("aid"), as SdkBootstrap keeps it in memory and in the
 * "games_sdk" preferences, and the base url of the games server the requests go to.
 */
class AidProvider {
    fun get(): String {
        AnonymousIdHolder.anonymousId?.let { if (it.isNotEmpty()) return it }
        val context = AppContextHolder2.appContext ?: return ""
        return context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).getString("anonymous_id", "") ?: ""
    }

    /** The region the games SDK was started for; SdkBootstrap.region reads and writes it. */
    @JvmField
    var region: SdkRegion = SdkRegion.Default

    /**
     * The games server of that region, read on each call. The hosts are stand-ins: the games
     * servers are not part of this project.
     */
    val baseUrl: String
        get() = when (region) {
            SdkRegion.IN -> "https://in.games.example"
            SdkRegion.RU -> "https://ru.games.example"
            SdkRegion.EU -> "https://eu.games.example"
            SdkRegion.Default -> "https://games.example"
        }

    companion object {
        @JvmField
        val INSTANCE = AidProvider()
    }
}
