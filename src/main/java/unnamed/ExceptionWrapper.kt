package unnamed

/**
 * Exception that wraps a [MessageException].
 */
internal class ExceptionWrapper(cause: MessageException) : Exception(cause.message, cause) {

  /**
   * Same object as the cause, typed so callers need no cast.
   */
  val error: MessageException = cause

  companion object
}
