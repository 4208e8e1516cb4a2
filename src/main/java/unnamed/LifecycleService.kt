package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A [Service] that forwards its own lifecycle events to the [Lifecycle] returned from
 * [getLifecycle], so that they can be observed through [HasLifecycle].
 */
open class LifecycleService : Service(), HasLifecycle {

    // Held here: the registry keeps its owner only weakly.
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle
            get() = this@LifecycleService.getLifecycle()
    }

    val lifecycleRegistry = ServiceLifecycleDispatcher(owner)

    final override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry.lifecycle
    }

    final override fun onBind(intent: Intent): IBinder? {
        // Binding counts as a start, so observers see ON_START for bound services too; no binder
        // is returned.
        lifecycleRegistry.onServicePreSuperOnBind()
        return null
    }

    override fun onCreate() {
        // Sent before super so observers get ON_CREATE first.
        lifecycleRegistry.onServicePreSuperOnCreate()
        super.onCreate()
    }

    @Deprecated("Deprecated in Java")
    final override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        // ON_STOP comes before ON_DESTROY, and both precede super.onDestroy().
        lifecycleRegistry.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
