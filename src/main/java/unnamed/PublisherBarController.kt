package unnamed

import android.view.View
import com.opera.android.browser.BrowserTab
import java.lang.ref.WeakReference

/**
 * The article page's publisher bar. DeepLinkRunnable kind 7 shows the follow button's hint for the
 * bar's tab while the bar is in publisher mode, the hint isn't suppressed and the comment input is
 * absent or unfocused, and hides it otherwise.
 */
class PublisherBarController(@JvmField val followButton: View, @JvmField val views: Views) {
    enum class Mode { DEFAULT, PUBLISHER }

    @JvmField
    var tabRef: WeakReference<BrowserTab>? = null

    @JvmField
    var hintSuppressed = false

    @JvmField
    var mode = Mode.DEFAULT

    /** The bar's views; the comment tool bar is there only while commenting is offered. */
    class Views {
        @JvmField
        var commentToolBar: CommentToolBar? = null
    }

    class CommentToolBar(@JvmField val binding: Binding)

    class Binding(@JvmField val input: View)
}
