package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The pull-to-refresh action of a football H5 page: reloads the page its web view shows
 * (FootballH5Fragment; unnamed.ReportCallback is the report dialog callback of the profile menu).
 */
internal class ReportCallback2(private val fragment: FootballH5Fragment) : () -> Unit {
    override fun invoke() {
        val navigator = fragment.webViewInterface ?: return
        val url = (navigator as? FootballWebView)?.webView?.url
        if (url == null) {
            // Nothing was loaded yet, so there is nothing to reload.
            fragment.binding.swipeRefresh.isRefreshing = false
            return
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            FootballReportHelper.refreshAndLoad(navigator, url, fragment.binding.swipeRefresh)
        }
    }
}
