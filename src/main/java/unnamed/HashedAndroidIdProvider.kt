package unnamed

/** Hands Shake & Win the hashed Android id of the device. Implemented by the host app and handed to ShakeWinManager. */
interface HashedAndroidIdProvider
