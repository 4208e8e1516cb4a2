/*
 * Wraps a browser view for football pages and exposes its load state as a flow. Setup registers
 * JavaScript bridges on the underlying WebView, and each URL is recorded with a page marker before
 * it loads. Navigation calls go straight to the browser view.
 */
package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow

class FootballWebView(context: Context) : WebViewNavigator {

    /**
     * getState wraps this same flow, so any value written to uiState is what state observers see;
     * it starts in Ready.
     */
    val uiState = MutableStateFlow<WebViewNavigator.LoadState>(WebViewNavigator.LoadState.Ready.INSTANCE)
    override fun getState(): FlowState = FlowState(uiState)

    val browser = BrowserView2(context).apply {
        setClient(FootballBrowserClient(this@FootballWebView))
        setExternalUrlHandler(MultiListenerAdapter(this@FootballWebView))
        setCustomViewsAllowed(true)
    }

    val pageUrlChangeObserver: WebAppJsInterface.Marker

    /**
     * This block reads browser, so browser must be declared above it, because Kotlin runs property
     * initialisers and init blocks in source order.
     */
    init {
        val webView = browser.webView
        val marker = WebAppJsInterface(SocialJsInterface(webView))
        pageUrlChangeObserver = marker.marker
        // Page script sees the marker object as the global news_data_h5 and the UC SDK object as
        // ucMobileSdk.
        webView.addJavascriptInterface(marker, "news_data_h5")
        webView.addJavascriptInterface(UcSdkJsInterface(), "ucMobileSdk")
    }

    /**
     * Like any addJavascriptInterface call, the football object reaches page script only from the
     * next page load onward.
     */
    fun addFootballBridge(jsInterface: DrawStyle2) {
        val bridge = FootballJsBridge(jsInterface)
        browser.webView.addJavascriptInterface(bridge, "football")
    }

    val webView
    get() = browser.webView

    override fun canGoBack(): Boolean {
        return browser.canGoBack()
    }

    override fun goBack() {
        browser.goBack()
    }

    override fun loadUrl(url: String) {
        // Update the correct URL before loading it.
        pageUrlChangeObserver.setCurrentUrl(url)
        browser.load(url)
    }

    /**
     * Each method carries JavascriptInterface so that WebView exposes it to page script, and
     * passes the call to the wrapped object unchanged.
     */
    class FootballJsBridge(val bridge: DrawStyle2) {

        @JavascriptInterface
        fun canMakeBet(): Boolean = bridge.canMakeBet()

        @JavascriptInterface
        fun close() = bridge.close()

        @JavascriptInterface
        fun containsBet(betJson: String): Boolean = bridge.containsBet(betJson)

        @JavascriptInterface
        fun getClientName(): String = bridge.getClientName()

        @JavascriptInterface
        fun getClientVersion(): String = bridge.getClientVersion()

        @JavascriptInterface
        fun makeBet(betJson: String, autoConfirm: Boolean) = bridge.makeBet(betJson, autoConfirm)

        @JavascriptInterface
        fun switchTab(pageId: String, extra: String) = bridge.switchTab(pageId, extra)
    }

    class ReportJsBridge(val reporter: JsReporter) {

        @JavascriptInterface
        fun reportInteraction(interactionName: String) = reporter.report(interactionName)
    }
}
