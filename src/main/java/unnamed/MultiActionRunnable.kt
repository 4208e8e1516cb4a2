package unnamed

import com.fenririx.play.config.ConfigData
import com.opera.android.ads.AdRefresher
import com.opera.android.ads.PageAdSection.AdFactory

// Runs one of several actions on the target, chosen by the type.
class MultiActionRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * This constructor always uses type 7, so run() calls refresh(true).
     */
    constructor(getReuseBitmapOptions: AdRefresher, factory: AdFactory): this(getReuseBitmapOptions, 7)

    /**
     * type picks the cast applied to target, so a target of the wrong class throws
     * ClassCastException. Any other type is treated as a GuideOverlayView.
     */
    override fun run() {
        when (type) {
            1 -> (target as DeferredAction).run()
            2 -> (target as EmbedPlayerJsInterface).playerView.controller?.setState(2)
            4 -> (target as StartupInstallFragment).let {
                // Refresh only while the fragment is attached to an activity.
                if (it.activity != null) {
                    it.startLocalizeRequest()
                }
            }
            5 -> (target as ListDataLoader).load()
            6 -> RequestScheduler.dispatch(target as NewsRequest)
            7 -> (target as AdRefresher).refresh(true)
            8 -> (target as String).let {
                ErrorReporter.report(LoggedException("$it ad request lost"), 1.0f)
            }
            9 -> (target as TooltipHandler).hide()
            else -> (target as GuideOverlayView).let { gv ->
                if (gv.dismissed) return
                val localConfigData = ConfigData.localConfigData
                if (localConfigData != null && localConfigData.guidedPopupAuto) {
                    // Set before dismissing so that later runs return early and the popup is
                    // dismissed at most once.
                    gv.dismissed = true
                    gv.animator.cancel()
                    gv.onItemClickListener?.invoke(false)
                }
            }
        }
    }
}
