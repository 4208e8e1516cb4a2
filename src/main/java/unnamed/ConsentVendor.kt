package unnamed

/**
 * One SDK's consent adapter (Chartboost, Crashlytics, ...): setConsent hands the user's choice to the
 * SDK (isCcpa: the choice is a CCPA opt-in/out rather than a GDPR one) and answers whether it was
 * applied; a failure is reported through the adapter's logger.
 */
abstract class ConsentVendor(val adapterName: String, logger: AdapterLogger) {
    abstract val logger: AdapterLogger

    abstract val name: String

    abstract fun setConsent(isGranted: Boolean, isCcpa: Boolean): Boolean

    fun reportFailure(e: Exception) {
        logger.logError("$adapterName: consent could not be set", e)
    }
}

/** Where consent adapters report what went wrong. */
interface AdapterLogger {
    fun logError(message: String, error: Throwable)
}
