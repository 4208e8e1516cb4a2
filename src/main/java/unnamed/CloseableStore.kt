package unnamed

/**
 * The closeables a view model owns: keyed ones, which a new one under the same key replaces, and
 * unkeyed ones. All are closed together when the view model is cleared.
 */
class CloseableStore {
    @Volatile
    var closed = false
    val lock = Any()
    val map = mutableMapOf<String, AutoCloseable>()
    val set = mutableSetOf<AutoCloseable>()

    companion object {
        /** Closes the closeable, if any; a failure to close is rethrown unchecked. */
        @JvmStatic
        fun close(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
