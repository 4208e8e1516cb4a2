/*
 * Packs twelve unrelated UI and reporting actions into a single Runnable type. The int kind picks
 * the branch, and target supplies the object that branch works on.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.opera.android.App
import com.opera.android.ads.AdPlaceholder
import com.opera.android.browser.ArticleTabController
import com.opera.android.browser.webview.WebViewTab
import com.opera.android.news.social.media.widget.DailyMotionPlayerView

/**
 * Runs one action chosen by kind. The target must match the type cast for that kind or the cast
 * throws; any other kind does nothing.
 */
class UiActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ActivityUtils.setMode(target as Activity, 3)
            1 -> (target as DailyMotionPlayerView).listener?.stop()
            2 -> {
                // Each listener is cast to LifecycleListener, so a listener of another type throws
                // ClassCastException partway through the loop.
                for (listener in (target as StartPageFeed).listeners) {
                    (listener as StartPageFeed.LifecycleListener).onStart()
                }
            }
            3 -> DtbOmSdkSessionManager.f(target as Context)
            4 -> (target as EmbedPlayerJsInterface).playerView.controller?.stop()
            5 -> ErrorReporter.reportError(target as ReportableError)
            6 -> {
                // The LottieDrawable asks for a redraw by handing itself to its own callback; with
                // no callback, nothing happens.
                val drawable: Drawable = target as LottieDrawable
                drawable.callback?.invalidateDrawable(drawable)
            }
            7 -> ErrorReporter.reportException(target as LoggedException)
            8 -> {
                val bridge = target as WebViewTab.ReaderModeCallback
                // Kind 8 first reports the toggle, then turns reader mode on for the tab's article
                // page and returns. A destroyed tab or a missing page falls through to the failure
                // report instead.
                val backend = App.appState().getNewsFeedBackend()
                backend.reportUiElement(NewsUiElement.JS_TOGGLE_READER_MODE, null, false)
                val tab = bridge.tab
                if (!tab.destroyed) {
                    val page = tab.listener?.getBrowserPage()
                    if (page != null) {
                        (page as ArticleTabController).toggleReaderMode(true)
                        return
                    }
                }
                backend.reportUiElement(NewsUiElement.JS_TOGGLE_READER_MODE_FAIL, "insane", false)
            }
            9 -> {
                val placeholder = target as AdPlaceholder
                // A released placeholder is left alone; otherwise it starts listening for attach
                // changes of its container and refreshes.
                if (!placeholder.released) {
                    placeholder.containerView().addOnAttachStateChangeListener(placeholder.attachStateListener)
                    placeholder.update()
                }
            }
            10 -> {
                val session = (target as StartupInterestTagsFragment).feedSession
                // With a session of three items, onRangeChanged(0, 3, null) marks all three as
                // changed; with no session, nothing is updated.
                if (session != null) {
                    val itemStore = session.tagsAdapter
                    val items = itemStore.items.size
                    itemStore.observer.onRangeChanged(0, items, null)
                }
            }
            // Kind 11 only requests a new layout pass for the RecyclerView.
            11 -> (target as RecyclerView).requestLayout()
        }
    }
}
