package unnamed

/**
 * Basic logger that prints SDK logs to the console, filtered by [level].
 */
class UsercentricsLogger(level: LogLevel, writer: LogWriter) : Logger3 {

    /**
     * Indicates the level from which SDK logs are printed.
     */
    val level: LogLevel = level

    override fun error(message: String, source: Throwable?) {
        // Depends on LogLevel declaration order. A level with ordinal 0 prints nothing, and
        // ordinal 1 prints errors only.
        if (level.ordinal >= 1) {
            printLog(LogLevel.ERROR, message, source)
        }
    }

    override fun warning(message: String, source: Throwable?) {
        if (level.ordinal >= 2) {
            printLog(LogLevel.WARNING, message, source)
        }
    }

    override fun debug(message: String, source: Throwable?) {
        // Debug output requires exactly DEBUG, not just a higher ordinal.
        if (level == LogLevel.DEBUG) {
            printLog(LogLevel.DEBUG, message, source)
        }
    }

    override fun reportError(error: ExceptionWrapper) {
        val cause = error.cause
        this.error(cause.errorMessage, cause)
    }
    /**
     * Prints log in the console.
     *
     * @param logLevel Level of the logging
     * @param message Message
     */
    fun printLog(logLevel: LogLevel, message: String, source: Throwable?) {
        val throwableLog = if (source != null) {
            " | cause: ${source.stackTraceToString()}"
        } else {
            ""
        }
        // Produces output such as "[USERCENTRICS][ERROR] failed | cause: <stack trace>".
        println("[USERCENTRICS][${logLevel.name}] $message$throwableLog")
    }

    companion object
}
