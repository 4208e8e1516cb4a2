/*
 * Places a football web page inside a binding's swipe-to-refresh layout and keeps the refresh
 * spinner in step with the page's load state. attachFootballReport creates the web view, collects
 * its UI state in the given scope, exposes the report bridge to page scripts and returns the
 * navigator. refreshAndLoad later reloads a URL through that navigator unless a load is already
 * running.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object FootballReportHelper {
    @JvmStatic
    fun FootballH5Binding.attachFootballReport(
        context: Context,
        lifecycleCoroutineScope: CoroutineScope,
        webViewInterfaceProvider: SessionFactory2,
        url: String?,
        jsReportInterface: FootballWebView.ReportJsBridge,
        refresh: () -> Unit,
    ): WebViewNavigator {
        val footballWebView = webViewInterfaceProvider.createWebView(context, url)

        // Collection stops when lifecycleCoroutineScope is cancelled, and each emitted state
        // updates the spinner through renderUiState.
        footballWebView.uiState
            .onEach(this::renderUiState)
            .launchIn(lifecycleCoroutineScope)

        // Expose the report bridge to the page scripts
        footballWebView.webView.addJavascriptInterface(jsReportInterface, "football_report")

        footballWebView.webView.run {
            setBackgroundColor(Color.TRANSPARENT)
            setOnLongClickListener(ConsumeLongClickListener())
        }

        swipeRefresh.run {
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
        // Only the current state is read, so a load that is already in progress is left alone and
        // repeated refreshes don't restart it.
        if (webViewNavigator.state.first() !is WebViewNavigator.LoadState.Loading) {
            swipeRefresh.isRefreshing = true
            webViewNavigator.loadUrl(url)
        }
    }
}

/** The pull-to-refresh spinner shows while a page loads and stops once it finished or failed. */
private fun FootballH5Binding.renderUiState(state: WebViewNavigator.LoadState) {
    swipeRefresh.isRefreshing = state is WebViewNavigator.LoadState.Loading
}
