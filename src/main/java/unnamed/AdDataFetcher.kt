package unnamed

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the ad popup's data from its preview URL and stores it for the next launch, then preloads
 * the page in a WebView whose client records the URL once the page has loaded.
 */
class AdDataFetcher(private val manager: AdPopupManager, private val previewUrl: String) {

    suspend fun fetch() {
        if (previewUrl.isEmpty()) return
        val data = withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(Request.Builder().url(previewUrl).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            }.getOrNull()
        }
        if (data.isNullOrEmpty()) return
        GamesSdkPrefs.prefs.edit().putString("ADVERTISING_DIALOG_DATA", data).apply()
        withContext(Dispatchers.Main) {
            manager.webView?.destroy()
            val view = WebView(AppContextHolder2.getContext())
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.webViewClient = PreviewWebViewClient(previewUrl, manager, null)
            manager.webView = view
            view.loadUrl(previewUrl)
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
