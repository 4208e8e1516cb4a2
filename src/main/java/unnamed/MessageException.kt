/*
 * An Exception whose message is a non-null String, with an optional cause.
 */
package unnamed

open class MessageException(final override val message: String, cause: Throwable?) :
    Exception(message, cause)
