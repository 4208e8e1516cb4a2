package unnamed

/** The Shake & Win entry point as shown: its content and its expiry time in milliseconds (-1: never). */
class EntryPointViewData(val content: Any?, val expirationTime: Long)
