package unnamed

/** Why an operation failed: a message for the log and the error behind it, when there is one. */
data class ErrorInfo(
    val message: String,
    val cause: Throwable? = null
)
