package unnamed

/** Builds the host's notification data for Shake & Win. Implemented by the host app and handed to ShakeWinManager. */
interface NotificationDataHelper {
    /** The parser of the notification data that Shake & Win intents carry, made on first use. */
    val lazyValue: Lazy<Any?>
}
