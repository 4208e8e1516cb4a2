package unnamed

/**
 * Watches a feed registry (a `CallbackRegistry`) for its callbacks: TaskRunnable4 kind 4 reads the registry's monitor
 * and tells its callback that the registry is ready.
 */
class StatusMonitor(@JvmField val registry: CallbackRegistry) {
    /** Told once the registry it waits on is ready. */
    fun interface Callback {
        fun onReady()
    }
}

/** The monitor of this registry. */
val CallbackRegistry.monitor: StatusMonitor
    get() = StatusMonitor(this)
