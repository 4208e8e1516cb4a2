package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * The page client of a FootballWebView: turns page loads into its uiState (Loading while a page
 * loads, Idle when it finished, Failed when its main document failed) and lets the browser's
 * external handler take over links first.
 */
class FootballBrowserClient(private val navigator: FootballWebView) : ContentWebView.ViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        setReceivedError(false)
        navigator.uiState.value = WebViewNavigator.LoadState.Loading(0)
    }

    override fun onPageFinished(url: String?, success: Boolean) {
        navigator.uiState.value = if (success) WebViewNavigator.LoadState.Idle.INSTANCE else WebViewNavigator.LoadState.Failed.INSTANCE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        navigator.browser.externalUrlHandler?.shouldOverrideUrl(request.url, request) == true

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        navigator.browser.externalUrlHandler?.shouldOverrideUrl(Uri.parse(url), null) == true
}
