package com.opera.shakewin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.opera.android.bream.ClientInfo
import java.util.Locale
import unnamed.ComponentHolder2
import unnamed.FinishActivityAction
import unnamed.LazyProvider2
import unnamed.ShakeWinJsHandler
import unnamed.ShakeWinJsReportHandler
import unnamed.ShakeWinRemoteConfig
import unnamed.ShakeWinWebController
import unnamed.UrlUtils
import unnamed.ValueProvider

/**
 * The Shake & Win screen (ShakeWinViewModel.open starts it by name): the module's web frontend in a
 * ShakeWinWebController, with the page's bridges; back steps back in the page, then closes.
 */
class ShakeWinMainActivity : AppCompatActivity() {
    /** The page controller; null before onCreate and after onDestroy. */
    var webView: ShakeWinWebController? = null

    /** The frontend's own host (without "www."), always trusted. */
    var trustedHost: String? = null

    /** The other hosts whose pages may use the bridges (the whitelisted domain patterns). */
    @Suppress("UNCHECKED_CAST")
    val trustedHostPatterns: Lazy<List<Regex>> = lazy { webView!!.lazyConfig.getValue() as List<Regex> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentHolder2.component
        val frontendUrl = component?.apiConfig?.config?.frontendUrl
        if (component == null || frontendUrl.isNullOrEmpty()) {
            // The module was never set up (or has no frontend): there is nothing to show.
            finish()
            return
        }
        val config = component.apiConfig.config
        val controller = ShakeWinWebController(this, ShakeWinRemoteConfig(this), component.delegate.nonFatalReporter)
        webView = controller
        trustedHost = UrlUtils.getHostWithoutWww(frontendUrl)
        val close = FinishActivityAction(this)
        val jsHandler = ShakeWinJsHandler(
            { close.invoke() },
            ValueProvider { Locale.getDefault().toLanguageTag() },
            ShakeWinJsHandler.ClientInfo(config.productCodeName, ClientInfo.get().version ?: "", config.hashedDeviceId),
            packageName,
        ) { deepLink, fromPush -> openDeepLink(deepLink, fromPush) }
        val reportHandler = ShakeWinJsReportHandler { name -> component.delegate.eventLogger.log(name, emptyMap()) }
        controller.browserView.webView.addJavascriptInterface(ShakeWinWebController.ShakeWinJsInterface(jsHandler), "shakeWinJsInterface")
        controller.browserView.webView.addJavascriptInterface(
            ShakeWinWebController.ShakeWinJsReportInterface(reportHandler), "shakeWinJsReportInterface")
        setContentView(controller.browserView)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (controller.canGoBack()) controller.goBack() else close.invoke()
            }
        })
        // Where the screen was opened from goes to the frontend with the page address.
        val url = Uri.parse(frontendUrl).buildUpon().apply {
            intent.getStringExtra("entry_point")?.let { appendQueryParameter("entry_point", it) }
            intent.getStringExtra("news_custom_attributes")?.let { appendQueryParameter("news_custom_attributes", it) }
        }.build().toString()
        controller.loadUrl(url)
    }

    /** Opens a news app link the page asks for, only while a trusted page is shown. */
    private fun openDeepLink(deepLink: String, fromPush: Boolean) {
        runOnUiThread {
            if (LazyProvider2(this, 1).invoke() as Boolean) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(packageName)
                    .putExtra("from_push", fromPush))
            }
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        /** Read by FinishActivityAction before it closes the screen (the class is loaded by then). */
        const val CLASS_INIT = 0
    }
}
