package unnamed

import com.opera.shakewin.ShakeWinMainActivity
import kotlin.text.Regex

class LazyProvider2(
    val target: Any,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Kind 0 loads a font, and any other kind returns a Boolean trust check.
        when (kind) {
            0 -> {
                val context = (target as ContextHolder).context
                return FontLoader.load(FontIds.poppins_medium, context)
            }
            else -> {
                // True when the page host is the trusted host or matches one of the trusted patterns.
                val activity = target as ShakeWinMainActivity
                val webView = activity.webView
                // A missing web view or URL leaves the result false.
                val url: String? = webView?.getUrl()
                var trusted = false
                if (url != null) {
                    val host = UrlUtils.getHostWithoutWww(url)
                    val trustedHost = activity.trustedHost
                    // An exact host match is trusted at once; the patterns are tried only when it
                    // differs.
                    if (host != trustedHost) {
                        val patterns = activity.trustedHostPatterns.value as List<*>
                        if (patterns.isNotEmpty()) {
                            for (item in patterns) {
                                // The first pattern the whole host matches marks the host
                                // trusted, and an empty list leaves it false.
                                if (host != null && (item as Regex).matches(host)) {
                                    trusted = true
                                    break
                                }
                            }
                        }
                    } else {
                        trusted = true
                    }
                }
                return trusted
            }
        }
    }
}
