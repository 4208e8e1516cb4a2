package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest

/** Opens the links the Shake & Win page may not load itself in whatever app handles them. */
class ShakeWinExternalUrlHandler(
    val controller: ShakeWinWebController,
    val context: Context,
) : UrlOverrideHandler {
    override fun shouldOverrideUrl(uri: Uri, request: WebResourceRequest?): Boolean {
        ShakeWinUrlOpener().open(context, uri.toString())
        return true
    }
}
