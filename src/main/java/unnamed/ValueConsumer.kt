/*
 * Takes one value and, by consumeType, hands it to feed settings, sets a podcast float window's
 * progress drawable, or records a tab's URL.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.opera.android.browser.webview.WebViewTab

class ValueConsumer(val target: Any, val consumeType: Int) : ResultCallback {
    override fun accept(string: Any?) {
        when (consumeType) {
            0 -> {
                val t = target as FeedSettings
                t.handleResult(string as SettingsResult)
            }
            1 -> {
                val view = target as PodcastFloatWindow
                // The drawable is only swapped while the window is shown. A true value selects the
                // dark variant.
                if (view.container.visibility == View.VISIBLE) {
                    view.binding.progressBar.progressDrawable = ContextCompat.getDrawable(
                        view.container.context,
                        if (string as Boolean) R.drawable.podcast_float_window_progress_bar_dark
                        else R.drawable.podcast_float_window_progress_bar
                    )
                }
            }
            else -> {
                val t = target as WebViewTab.NavigationState
                // A null value leaves both the stored URL and the report untouched.
                if (string != null) {
                    val url = string as String
                    t.lastUrl = url
                    t.outer.reportUrl(url)
                }
            }
        }
    }
}
