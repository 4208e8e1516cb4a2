package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * The web page host of the football pages (FootballWebView's browser; unnamed.BrowserView is the
 * page-controller interface of the same name): one WebView, the client it reports to, a handler
 * that may take over link navigation, and full-screen custom views (page videos) when allowed.
 */
@SuppressLint("SetJavaScriptEnabled")
class BrowserView2(context: Context) : FrameLayout(context) {
    private var customViewsAllowed = false
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    val webView = ContentWebView(context, object : ContentWebView.ChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            if (!customViewsAllowed || customView != null) {
                callback.onCustomViewHidden()
                return
            }
            customView = view
            customViewCallback = callback
            addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        override fun onHideCustomView() {
            hideCustomView()
        }
    })

    /** Asked by the page client before a link is loaded in place; null lets every link load. */
    var externalUrlHandler: UrlOverrideHandler? = null
        private set

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setClient(client: WebViewClient) {
        webView.webViewClient = client
    }

    fun setExternalUrlHandler(handler: UrlOverrideHandler?) {
        externalUrlHandler = handler
    }

    fun setCustomViewsAllowed(allowed: Boolean) {
        customViewsAllowed = allowed
        if (!allowed) hideCustomView()
    }

    private fun hideCustomView() {
        val view = customView ?: return
        removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    /** A shown custom view counts as a step back, before the page history. */
    fun canGoBack(): Boolean = customView != null || webView.canGoBack()

    fun goBack() {
        if (customView != null) hideCustomView() else webView.goBack()
    }

    fun load(url: String) {
        if (!webView.destroyed) webView.loadUrl(url)
    }

    /** Detaches the page and destroys its WebView; the host loads nothing afterwards. */
    fun destroy() {
        hideCustomView()
        removeView(webView)
        webView.stopLoading()
        webView.destroy()
    }
}
