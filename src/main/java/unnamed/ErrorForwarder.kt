package unnamed

/**
 * Hands an error on to the error sink of its listener's host (TaskRunnable4 kind 0 runs the hand-over).
 */
class ErrorForwarder(@JvmField val listener: Listener) {
    class Listener(@JvmField val host: Host)

    class Host(@JvmField val errorSink: ErrorSink)

    fun interface ErrorSink {
        fun onError(error: Exception)
    }
}

/** The log level that error forwarding reads. */
object LogConfig {
    @JvmField
    var level = 0
}
