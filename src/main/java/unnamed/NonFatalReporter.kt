package unnamed

/** Reports non-fatal Shake & Win errors to the host. Implemented by the host app and handed to ShakeWinManager. */
interface NonFatalReporter
