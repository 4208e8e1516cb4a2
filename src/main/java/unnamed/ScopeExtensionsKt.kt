package unnamed

import androidx.lifecycle.Lifecycle

import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The scope slot of each lifecycle (kept apart from androidx's own lifecycleScope slot). */
private val scopeSlots = WeakHashMap<Lifecycle, AtomicReference<Any?>>()

private val Lifecycle.contextRef: AtomicReference<Any?>
    get() = synchronized(scopeSlots) { scopeSlots.getOrPut(this) { AtomicReference(null) } }

internal fun Lifecycle.getOrCreateScope(): LifecycleBoundContext {
    while (true) {
        val existing = contextRef.get() as LifecycleBoundContext?
        if (existing != null) {
            return existing
        }
        val context = SupervisorJob() + Dispatchers.Main.immediate
        val newScope = LifecycleBoundContext(this, context)
        // Retry the swap only while the slot is still empty; otherwise re-read the installed scope
        do {
            // If another thread installs its scope first, the outer loop returns that scope. This
            // newScope is dropped before its initializer is launched, so it runs no initializer.
            if (contextRef.compareAndSet(null, newScope)) {
                // The slot goes with the scope, so a destroyed lifecycle is not kept by it.
                context[Job]!!.invokeOnCompletion { synchronized(scopeSlots) { scopeSlots.remove(this) } }
                // Main.immediate runs the initializer right away when already on the main thread.
                newScope.launch(Dispatchers.Main.immediate) {
                    // The scope follows the lifecycle from now on; one already destroyed ends it.
                    if (currentState >= Lifecycle.State.INITIALIZED) addObserver(newScope) else newScope.cancel()
                }
                return newScope
            }
        } while (contextRef.get() == null)
    }
}
