/*
 * Filters log calls by the configured level's ordinal. Messages that pass are printed to standard
 * output with a level tag and, when a cause is given, its stack trace.
 */
package unnamed

@Suppress("MemberVisibilityCanBePrivate")
class UcLogger(val level: LogLevel) : Logger3 {
    companion object {
        fun printLog(logLevel: LogLevel, message: String?, e: Throwable?) {
            println("[USERCENTRICS_UI][${logLevel.name}] $message${if (e != null) " | cause: "+e.stackTraceToString() else ""}")
        }

    }

    override fun logError(message: String, e: Throwable?) {
        // Errors need ordinal 1 or higher and warnings 2 or higher, while debug messages need the
        // level to be exactly DEBUG.
        if (level.ordinal >= 1) {
            printLog(LogLevel.ERROR, message, e)
        }
    }

    override fun logWarning(message: String, e: Throwable?) {
        if (level.ordinal >= 2) {
            printLog(LogLevel.WARNING, message, e)
        }
    }

    override fun logDebug(message: String, e: Throwable?) {
        if (level == LogLevel.DEBUG) {
            printLog(LogLevel.DEBUG, message, e)
        }
    }

    override fun reportError(error: ExceptionWrapper) {
        logError(error.cause.message, error.cause)
    }
}
