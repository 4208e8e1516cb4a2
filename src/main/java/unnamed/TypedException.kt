/*
 * An abstract exception base whose nullable cause string becomes the Exception message.
 */
package unnamed

abstract class TypedException(type: String, cause: String?) : Exception(cause)
