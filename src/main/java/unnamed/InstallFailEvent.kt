/*
 * Builds the headers of an install-failure error report: the stored retry counter, the given
 * status text, the logged failed downloads, the status of each preloaded page, and a description
 * of the HTTP client.
 */
package unnamed

import com.opera.android.App
import android.text.TextUtils

class InstallFailEvent(name: String, val status: String): HeaderMapRequest(name) {
    override fun applyHeaders(headers: MutableMap<String, String>) {
        headers["Install_Ever_Retry_Count"] = App.cookieManager(PrefFile.SESSION_RESTORE).getInt("install.retry", 0).toString()
        headers["Install_Fail_Status"] = status
        val failureLog = NewsFeedRequestMonitor.failureLog
        // The log is copied under its own lock, so the join runs on a snapshot; a missing log
        // gives an empty header.
        headers["Install_Fail_Downloads"] = TextUtils.join("\n", failureLog?.let { log -> synchronized(log) { ArrayList(log.items) } } ?: emptyList<String>())
        val preloadPageMap = App.appState().getNewsFeedBackend().preloadPages
        headers["Install_Fail_Preload_Status"] = TextUtils.join("\n", preloadPageMap?.let { pageMap ->
            pageMap.pages.values.map { page ->
                "[${page.config}] category: ${page.category}, status: ${page.status()}"
            }
        } ?: emptyList<String>())
        headers["Http_Data"] = App.httpClient().describe()
    }
}
