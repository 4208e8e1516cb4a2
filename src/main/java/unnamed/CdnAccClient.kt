package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The packages whose files currently stand in for a game page's CDN files, by game id (in memory; safe on any thread). */
object CdnAccClient {
    private val active = ConcurrentHashMap<String, WebViewConfig>()

    @JvmStatic
    fun setAccActive(config: WebViewConfig, enabled: Boolean) {
        if (enabled) active[config.gameId] = config else active.remove(config.gameId, config)
    }
}
