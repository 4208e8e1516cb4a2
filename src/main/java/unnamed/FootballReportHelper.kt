package unnamed

import android.content.Context
import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object FootballReportHelper {
    @JvmStatic
    fun FootballH5Binding.attachFootballReport(
        context: Context,
        lifecycleCoroutineScope: LifecycleBoundContext,
        webViewInterfaceProvider: SessionFactory2,
        url: String?,
        jsReportInterface: FootballReportJsInterface,
        refresh: () -> Unit,
    ): WebViewNavigator {
        val footballWebView = webViewInterfaceProvider.create(context, url)

        // Collection is bound to the given scope and stops when that scope ends.
        footballWebView.uiState
            .onEach(this::renderUiState)
            .launchIn(lifecycleCoroutineScope)

        // Expose the report bridge to the page scripts
        footballWebView.addJavascriptInterface(jsReportInterface, "football_report")

        footballWebView.webView2.run {
            setBackgroundColor(Color.TRANSPARENT)
            setOnLongClickListener(ConsumeLongClickListener())
        }

        swipeRefresh.run {
            // The browser goes inside swipeRefresh so that pulling down the page calls refresh.
            addView(footballWebView.browser)

            setOnRefreshListener(refresh)
        }

        return footballWebView
    }

    suspend fun refreshAndLoad(
        webViewNavigator: WebViewNavigator,
        url: String,
        swipeRefresh: SwipeRefreshLayout,
    ) {
        // first() reads only the current state. A refresh that arrives while a load is in flight
        // is ignored, so the page does not restart and the spinner is not set again.
        if (webViewNavigator.state.first() !is WebViewNavigator.LoadState.Loading) {
            swipeRefresh.isRefreshing = true
            webViewNavigator.loadUrl(url)
        }
    }
}
