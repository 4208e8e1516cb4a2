package unnamed

/** Gives the anonymous id ("aid") of the games part, as SdkBootstrap keeps it in memory and in the "games_sdk" preferences. */
class AidProvider {
    fun get(): String {
        AnonymousIdHolder.anonymousId?.let { if (it.isNotEmpty()) return it }
        val context = AppContextHolder2.appContext ?: return ""
        return context.getSharedPreferences("games_sdk", 0).getString("anonymous_id", "") ?: ""
    }

    companion object {
        @JvmField
        val INSTANCE = AidProvider()
    }
}
