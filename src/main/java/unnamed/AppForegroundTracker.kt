/*
 * Acts as an app-wide lifecycle owner whose registry emits ON_RESUME the first time the started
 * count reaches one, and ON_PAUSE through pauseRunnable. pauseRunnable and onStarted share the
 * handler and the inBackground and firstResume flags. handler must be set before onStarted reaches
 * its cancel branch, since that branch dereferences it with !!.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import android.app.Activity
import android.app.Application
import android.os.Handler

/**
 * This object observes app lifecycle events and dispatches:
 * {@link Lifecycle.Event#ON_RESUME} event, which is called first time when an app is foregrounded
 */
object AppForegroundTracker: LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    var activityCount = 0
    var startedCount = 0
    var firstResume = true
    var inBackground = true
    var handler: Handler? = null
    /**
     * Dispatches ON_PAUSE only while inBackground is false and sets it true first, so ON_PAUSE is
     * not dispatched twice in a row.
     */
    val pauseRunnable = Runnable {
        if (!inBackground) {
            inBackground = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    override val lifecycle: Lifecycle
        get() = registry

    fun onStarted() {
        if (++startedCount == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                // Cleared after the first dispatch, so later first-starts take the branch that
                // cancels pauseRunnable.
                firstResume = false
            } else {
                // cancel any potential background event
                handler!!.removeCallbacks(pauseRunnable)
            }
        }
    }
    val callbacks = object {}

    object ActivityRegistrar {
        fun register(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }
}
