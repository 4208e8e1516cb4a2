/*
 * Abstract base exception for feed errors, offering message-only, message-and-cause and
 * no-argument forms.
 */
package unnamed

abstract class FeedException : Exception {
    constructor(type: String, message: String?): super(message?.toString())

    constructor(error: String?, cause: Throwable?): super(error, cause)

    constructor(message: String?): super(message)

    constructor(): super()
}
