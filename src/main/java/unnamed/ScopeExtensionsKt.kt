package unnamed

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Lifecycle.getOrCreateScope(): LifecycleBoundContext {
    while (true) {
        val existing = contextRef.get() as LifecycleBoundContext?
        if (existing != null) {
            return existing
        }
        val context = createScopeJob() + Dispatchers.Main.immediate
        val newScope = LifecycleBoundContext(this, context)
        // Retry the swap only while the slot is still empty; otherwise re-read the installed scope
        do {
            // If another thread installs its scope first, the outer loop returns that scope. This
            // newScope is dropped before its initializer is launched, so it runs no initializer.
            if (contextRef.compareAndSet(null, newScope)) {
                // Main.immediate runs the initializer right away when already on the main thread.
                newScope.launch(Dispatchers.Main.immediate, block = ScopeInitializer(newScope))
                return newScope
            }
        } while (contextRef.get() == null)
    }
}
