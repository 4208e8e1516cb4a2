package unnamed

import android.util.Patterns
import android.webkit.URLUtil

/** Tells whether a link may be opened: an http(s) address of valid form. */
object UrlValidator {
    @JvmStatic
    fun isValid(url: String?): Boolean =
        url != null && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()
}
