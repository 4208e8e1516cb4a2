/*
 * Holds AutoCloseable resources by key in a CloseableStore and passes them to CloseableStore.close
 * when the model is cleared. Putting an existing key again sends the replaced value to close.
 * After clearing, a new value goes straight to close instead of being stored. clearCloseables
 * marks the store closed once, then handles map values and set entries under the lock. It calls
 * onCleared on every call, including repeat ones.
 */
package unnamed

abstract class CloseableViewModel {
    val closeables = CloseableStore()
    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (!closeables.closed) {
            val oldCloseable: AutoCloseable?
            synchronized(closeables.lock) { oldCloseable = closeables.map.put(key, closeable) as AutoCloseable? }
            CloseableStore.close(oldCloseable)
        } else {
            CloseableStore.close(closeable)
        }
    }

    fun <T : AutoCloseable?> getCloseable(key: String): T? {
        synchronized(closeables.lock) {
            return closeables.map.get(key) as T?
        }
    }

    fun clearCloseables() {
        if (!closeables.closed) {
            closeables.closed = true
            synchronized(closeables.lock) {
                for (value in closeables.map.values) {
                    CloseableStore.close(value)
                }
                for (autoCloseable in closeables.set) {
                    CloseableStore.close(autoCloseable)
                }
                closeables.set.clear()
            }
        }
        onCleared()
    }
    open fun onCleared() {}
}
