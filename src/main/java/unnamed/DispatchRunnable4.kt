package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener

// Runs one of several deferred callbacks, selected by kind.
class DispatchRunnable4(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Each kind casts target and argument to fixed types, so a mismatched pair throws
        // ClassCastException when run. Any kind outside 0 to 7 falls to the last branch.
        when (kind) {
            0 -> AppLovinFullscreenActivity.b(
                target as AppLovinFullscreenActivity,
                argument as Long
            )
            1 -> {
                val listenersList = target as List<*>
                val host = argument as ListenerHost
                // Every listener gets the host's current value, read again for each listener.
                for (listener in listenersList) {
                    listener as HostListener
                    listener.onValueChanged(host.currentValue)
                }
            }
            2 -> (target as TaskManager.TaskCallback<*>).onError(argument as Exception)
            3 -> com.applovin.impl.b8.a(target as com.applovin.impl.b8, argument as WebView)
            4 -> {
                val handler = target as com.facebook.login.n
                val bundle = argument as Bundle
                // The call is skipped while CrashGuard reports this class disabled, and any
                // throwable from it goes to CrashGuard instead of propagating.
                if (!CrashGuard.isDisabled(com.facebook.login.n::class.java)) {
                    try {
                        handler.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.login.n::class.java, e)
                    }
                }
            }
            5 -> {
                com.applovin.impl.mediation.g.r(
                    target as com.applovin.impl.mediation.g,
                    argument as Activity
                )
            }
            6 -> {
                com.applovin.impl.h2.a(target as com.applovin.impl.h2, argument as Context)
            }
            7 -> {
                com.applovin.impl.l2.N(target as AppLovinAdDisplayListener, argument as AppLovinAd)
            }
            else -> com.applovin.impl.t1.D(target as com.applovin.impl.t1, argument as String)
        }
    }
}
