/*
 * An exception whose message and cause are both required and non-null.
 */
package unnamed

class WrappedException(override val message: String, override val cause: Throwable) : Exception(message, cause)
