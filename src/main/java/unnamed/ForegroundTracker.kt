package unnamed

import android.app.Activity
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

object ForegroundTracker {
    @JvmField
    val appInForeground = AtomicBoolean(false)

    class LifecycleCallbacks : ActivityLifecycleAdapter() {
        // Only creation is tracked. Other callbacks keep the adapter's behaviour.
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            ActivityTracker.track(activity)
        }

    }
}
