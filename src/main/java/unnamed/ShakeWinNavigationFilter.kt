package unnamed

import android.net.Uri
import com.opera.shakewin.ShakeWinMainActivity

/**
 * Keeps the Shake & Win page host on trusted pages: a link loads in place when its host is the
 * frontend's own (the screen's trustedHost) or matches one of the whitelisted domain patterns (the
 * controller's lazyConfig); every other link leaves the page.
 */
class ShakeWinNavigationFilter(val controller: ShakeWinWebController) : WebViewContainer.NavigationFilter {
    override fun allows(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val screen = controller.browserView.context as? ShakeWinMainActivity
        if (screen != null && UrlUtils.getHostWithoutWww(uri.toString()) == screen.trustedHost) return true
        @Suppress("UNCHECKED_CAST")
        val patterns = controller.lazyConfig.getValue() as List<Regex>
        return patterns.any { it.matches(host) }
    }
}
