package unnamed

import android.net.Uri
import android.webkit.WebResourceRequest

/** Decides whether a web view's navigation is taken over by the app (true) instead of loading in place. */
interface UrlOverrideHandler {
    fun shouldOverrideUrl(uri: Uri, request: WebResourceRequest?): Boolean
}
