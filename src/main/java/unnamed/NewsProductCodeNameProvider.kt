package unnamed

/** Hands Shake & Win the news product code name. Implemented by the host app and handed to ShakeWinManager. */
interface NewsProductCodeNameProvider
