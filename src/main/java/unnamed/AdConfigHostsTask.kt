package unnamed

import com.opera.android.App
import com.opera.android.ads.AdsConfigManager
import com.opera.android.browser.AdUrlMatcher

/**
 * Keeps AdUrlMatcher's blocked hosts on the ad config's app-link domains (webviewParams): set from
 * the config loaded now and again on each config that follows. AdUrlMatcher runs it on the main
 * thread once, when the class loads.
 */
class AdConfigHostsTask : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // No list keeps the defaults.
        val facade = App.adsFacade()
        val listener = AdsConfigManager.ConfigListener { config ->
            AdUrlMatcher.blockedHosts = config.getConfig().appLinksWhitelist as Collection<String>?
        }
        facade.configManager.listeners.add(listener)
        listener.onConfigLoaded(facade.getConfigLoader())
    }
}
