package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Follows whether any activity is started, through [LifecycleCallbacks]. The first start of a visit
 * tells the observers of [instance] that the app was launched; the last stop tells them how long
 * the visit lasted.
 */
class ForegroundTracker {
    /** Hears of each visit of the app in the foreground. */
    interface Listener {
        fun onAppLaunched(appStartTime: Long)

        fun onSessionEnded(showMs: Long)
    }

    @JvmField
    val observers: MutableSet<Listener> = CopyOnWriteArraySet()

    class LifecycleCallbacks : ActivityLifecycleAdapter() {
        // Creation is tracked; starts and stops count the visible activities.
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            ActivityTracker.track(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            if (startedCount++ == 0) {
                appInForeground.set(true)
                visibleSince = SystemClock.elapsedRealtime()
                instance?.observers?.forEach { it.onAppLaunched(System.currentTimeMillis()) }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0 && --startedCount == 0) {
                appInForeground.set(false)
                val shown = SystemClock.elapsedRealtime() - visibleSince
                instance?.observers?.forEach { it.onSessionEnded(shown) }
            }
        }
    }

    companion object {
        @JvmField
        val appInForeground = AtomicBoolean(false)

        @JvmField
        var instance: ForegroundTracker? = null

        private var startedCount = 0
        private var visibleSince = 0L
    }
}
