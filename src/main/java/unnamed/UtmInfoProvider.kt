package unnamed

/** Hands Shake & Win the install's UTM campaign info. Implemented by the host app and handed to ShakeWinManager. */
interface UtmInfoProvider
