package unnamed

import android.net.Uri

/**
 * Keeps the Shake & Win page host on trusted pages: a link loads in place when its host matches one
 * of the whitelisted domain patterns (the controller's lazyConfig); every other link leaves the page.
 */
class ShakeWinNavigationFilter(val controller: ShakeWinWebController) : WebViewContainer.NavigationFilter {
    override fun allows(uri: Uri): Boolean {
        val host = uri.host ?: return false
        @Suppress("UNCHECKED_CAST")
        val patterns = controller.lazyConfig.getValue() as List<Regex>
        return patterns.any { it.matches(host) }
    }
}
