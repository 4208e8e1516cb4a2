package unnamed

/** Reports Shake & Win events to the host's statistics. Implemented by the host app and handed to ShakeWinManager. */
interface ShakeWinReporter
