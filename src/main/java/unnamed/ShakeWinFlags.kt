package unnamed

/** The host's Shake & Win feature flags. Implemented by the host app and handed to ShakeWinManager. */
interface ShakeWinFlags
