/*
 * Implements BrowserView on top of a WebViewContainer for the shake-to-win page. Construction
 * installs the navigation filter, external-URL handler, web client and JavaScript bridges; loadUrl
 * then records the URL as the session token and loads it. Kotlin runs initializers in declaration
 * order, so the first init block assigns browserView before loadState and the second block use it.
 * destroy tears the web view down and nulls it, after which loads become no-ops.
 */
package unnamed

import android.view.ViewGroup
import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow
import com.opera.shakewin.ShakeWinMainActivity

class ShakeWinWebController(
    context: ShakeWinMainActivity,
    remoteConfig: ShakeWinRemoteConfig,
    nonFatalReporter: NonFatalReporter
) : BrowserView {
    val lazyConfig = LazyFactory.create(ConfigValueLoader(remoteConfig, 1))
    val browserView: WebViewContainer

    /**
     * Must stay above the second init block, which reads browserView.
     */
    init {
        val container = WebViewContainer(context)
        container.setNavigationFilter(ShakeWinNavigationFilter(this))
        container.setExternalUrlHandler(ShakeWinExternalUrlHandler(this, context))
        browserView = container
    }

    /**
     * Starts in Loading(0) before any page has loaded.
     */
    val loadState = MutableStateFlow<BrowserView.LoadState>(BrowserView.LoadState.Loading(0))

    /**
     * Set only by the second init block; loadUrl reads it, so it is ready once construction
     * finishes.
     */
    lateinit var pageUrlChangeObserver: WebAppJsInterface.Marker
        private set

    class ShakeWinJsInterface(val shakeWinJsInterface: ShakeWinJsHandler) {
        @JavascriptInterface
        fun close() {
            shakeWinJsInterface.onClose.invoke()
        }

        @JavascriptInterface
        fun getClientLocalization(): String {
            return shakeWinJsInterface.localization.get()
        }

        @JavascriptInterface
        fun getClientName(): String {
            return shakeWinJsInterface.clientInfo.name
        }

        @JavascriptInterface
        fun getClientVersion(): String {
            return shakeWinJsInterface.clientInfo.version
        }

        @JavascriptInterface
        fun getHaid(): String? {
            return shakeWinJsInterface.clientInfo.haid
        }

        @JavascriptInterface
        fun getPackageName(): String {
            return shakeWinJsInterface.packageName
        }

        @JavascriptInterface
        fun openOperaNewsDeepLink(deepLink: String, fromPush: Boolean) {
            shakeWinJsInterface.openOperaNewsDeepLink(deepLink, fromPush)
        }
    }

    /**
     * Forwards interaction names reported by page script to the handler's onInteraction.
     */
    class ShakeWinJsReportInterface(val shakeWinJsReportInterface: ShakeWinJsReportHandler) {
        @JavascriptInterface
        fun reportInteraction(interactionName: String) {
            shakeWinJsReportInterface.onInteraction.invoke(interactionName)
        }
    }

    /**
     * The interface names are the global objects page scripts call, so renaming one breaks those
     * pages.
     */
    init {
        browserView.setClient(ShakeWinWebClient(this, nonFatalReporter))

        val contentWebView = browserView.webView
        contentWebView.addJavascriptInterface(FreeDataJsInterface(contentWebView.context), "FreeData")
        val jsInterface = SocialJsInterface(contentWebView)
        contentWebView.addJavascriptInterface(jsInterface, "opera_social")
        val readerWebAppJsInterface = WebAppJsInterface(jsInterface)
        contentWebView.addJavascriptInterface(readerWebAppJsInterface, "news_data_h5")
        // Kept so loadUrl can update the session token on the same interface the page sees.
        pageUrlChangeObserver = readerWebAppJsInterface.marker
        contentWebView.addJavascriptInterface(TabHolder(contentWebView), "operamini_clientInfoJsApi")
        contentWebView.addJavascriptInterface(UcSdkJsInterface(), "ucMobileSdk")
    }

    override fun runScript(script: String) {
        // The null callback discards the script's result.
        browserView.webView.evaluateJavascript(script, null)
    }

    override fun canGoBack(): Boolean {
        return browserView.canGoBack()
    }

    /**
     * Handled in this order: detach both clients, swap in a plain WebViewClient, stop loading,
     * leave the parent, clear children, destroy, then null the reference. The null check makes a
     * second call do nothing.
     */
    override fun destroy() {
        val container = browserView
        val webView = container.contentView
        if (webView != null) {
            webView.setWebChromeClient(null)
            container.client = null
            container.contentView.setWebViewClient(android.webkit.WebViewClient())
            container.contentView.stopLoading()
            val parent = container.contentView.parent as ViewGroup?
            parent?.removeView(container.contentView)
            container.contentView.removeAllViews()
            container.contentView.destroy()
            container.contentView = null
        }
    }

    override fun getUrl(): String? {
        return browserView.url
    }

    override fun goBack() {
        browserView.goBack()
    }

    override fun loadUrl(url: String) {
        // The token is updated even when the web view is already destroyed.
        pageUrlChangeObserver.owner.sessionToken = url

        val container = browserView
        // After destroy the content view is null and the URL is not loaded.
        if (container.contentView != null) {
            container.setPendingUrl(url)
            container.contentView.loadUrl(url)
        }
    }

}
