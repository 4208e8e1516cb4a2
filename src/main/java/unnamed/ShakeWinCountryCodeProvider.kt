package unnamed

/** Hands Shake & Win the user's country code. Implemented by the host app and handed to ShakeWinManager. */
interface ShakeWinCountryCodeProvider
