package unnamed

/** Shows the host's Shake & Win notifications. Implemented by the host app and handed to ShakeWinManager. */
interface ShakeWinNotificationManager
