/*
 * Runs one of several unrelated small actions, chosen by an integer kind fixed at construction.
 * run switches on the kind once and returns. Each branch casts target and argument to the types
 * that kind expects without checking, so callers must pair them correctly. The actions include
 * setting text, one-shot completion, opening a web search, showing an item, loading more of a
 * playlist, reporting a bad push payload and starting a page-cache fetch.
 */
package unnamed

import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.opera.android.ContentHost
import com.opera.android.EventDispatcher2
import com.opera.android.browser.Browser
import com.opera.android.browser.BrowserNavigation
import com.opera.android.browser.webview.WebViewTextSearch


import com.opera.android.utilities.SimpleAsyncTask

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.IllegalFormatException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

public class DispatchRunnable8 : Runnable {
    /**
     * Selects the branch in run. Kind 1 and any unlisted value fall to the last branch.
     */
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Shortcut for kind 6. The details go into target and the source into argument, the reverse of
     * the parameter order.
     */
    constructor(source: String, details: String) : this(6, details, source)

    override fun run() {
        var simpleTask: SimpleAsyncTask? = null
        when (this.kind) {
            0 -> {
                val text: String = this.argument as String
                val handler = this.target as TextResultHandler
                handler.owner.outer.textOutput.setText(text)
                return
            }
            2 -> {
                val atomicBoolean: AtomicBoolean = this.target as AtomicBoolean
                // getAndSet makes this a one-shot. Only the run that flips the flag from false
                // completes the sink with false. Later runs, or a run after something else set the
                // flag, do nothing.
                if (!atomicBoolean.getAndSet(true)) {
                    (this.argument as CompletionSink).complete(false)
                }
                return
            }
            3 -> {
                val query: String = this.argument as String
                val callback: WebViewTextSearch.SearchCallback = this.target as WebViewTextSearch.SearchCallback
                val search: WebViewTextSearch = callback.outer
                if (BrowserNavigation.isAvailable()) {
                    val searchUrlTemplate: String? = search.searchUrlTemplate
                    // A null or empty template skips the search. The query is URL-encoded before
                    // it fills the template's format slot, e.g. "a b" becomes "a+b".
                    if (!TextUtils.isEmpty(searchUrlTemplate)) {
                        // Encoding and format errors are swallowed, so a template that does not
                        // format simply opens no tab.
                        try {
                            val request = BrowserNavigation.forUrl(
                                String.format(searchUrlTemplate!!, URLEncoder.encode(query, "UTF-8"))
                            )
                            request.origin = Browser.UrlOrigin.SearchQuery
                            request.setNewTab(true)
                            request.open()
                        } catch (ignored: UnsupportedEncodingException) {
                        } catch (ignored: IllegalFormatException) {
                        }
                    }
                }
                return
            }
            4 -> {
                val listener: ContentHost.ItemListener = this.target as ContentHost.ItemListener
                val item = (this.argument as ItemEvent).item
                ContentHostBase.showItem(listener.outer, 0, item)
                return
            }
            5 -> {
                val viewModel = (this.target as PodcastPlaylistFragment).playlistViewModel()
                // Paging is launched in the view model's scope, so its lifetime follows the view
                // model, not this runnable.
                viewModel.viewModelScope.launch(block = PodcastPlaylistLoadMore(viewModel, this.argument as PlaylistPageRequest))
                return
            }
            6 -> {
                val source: String = this.argument as String
                val details: String = this.target as String
                val locale: Locale = Locale.US
                // The source is tagged in brackets, e.g. source "push" gives "[push] received
                // invalid push message payload".
                val message = "[$source] received invalid push message payload"
                val updateTask = ViewUpdateTask(details, 3)
                EventDispatcher2.post(ReportEvent(updateTask, message))
                return
            }
            7 -> {
                val pageCacheManager: PageCacheManager = this.target as PageCacheManager
                val pendingTasks = pageCacheManager.tasks
                val url: String = this.argument as String
                // A URL that already has an entry in tasks is skipped, which avoids a second fetch
                // for it.
                if (!pendingTasks.containsKey(url)) {
                    val taskReference = AtomicReference<SimpleAsyncTask>()
                    val fetcher = pageCacheManager.getHttpCache()
                    val executor: ExecutorService = PageCacheManager.executor
                    val responseHandler = PageResponseHandler(pageCacheManager, url)
                    val completion = PageLoadCompletion(pageCacheManager, taskReference, url)
                    // Without an HTTP cache, the completion is posted to the main thread directly
                    // and simpleTask stays null, so nothing is recorded.
                    if (fetcher == null) {
                        ThreadUtils.postToMainThread(completion)
                    } else {
                        simpleTask = SimpleAsyncTask.execute(
                            executor,
                            BackgroundFetch(fetcher, url, responseHandler),
                            FetchResultHandler(responseHandler, completion),
                            completion
                        )
                    }
                    // Only a started task is stored. The reference handed to the completion is
                    // filled only after execute returns.
                    if (simpleTask != null) {
                        taskReference.set(simpleTask)
                        pendingTasks.put(url, simpleTask)
                    }
                }
                return
            }
            else -> {
                (this.target as com.applovin.impl.v3).c(this.argument as WebView)
                return
            }
        }
    }
}
