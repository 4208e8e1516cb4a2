package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * The Shake & Win page client: page loads move the controller's load state (Loading, then Finished
 * or Idle after a failed main document), and the links the page follows go through its host's filter.
 */
class ShakeWinWebClient(
    val controller: ShakeWinWebController,
    val nonFatalReporter: NonFatalReporter,
) : ContentWebView.ViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        setReceivedError(false)
        controller.loadState.value = BrowserView.LoadState.Loading(0)
    }

    override fun onPageFinished(url: String?, success: Boolean) {
        controller.loadState.value =
            if (success) BrowserView.LoadState.Finished.FINISHED else BrowserView.LoadState.Idle.IDLE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        controller.browserView.shouldOverride(request.url, request)
}
