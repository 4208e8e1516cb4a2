package unnamed

/**
 * The base of the app's own native ads: its two handlers run while the ad is active (shown); when the
 * ad's media completes both are stopped and the ad is no longer active.
 */
open class NativeAdBase(
    @JvmField val primaryHandler: StartStopListener,
    @JvmField val secondaryHandler: StartStopListener,
) {
    @JvmField
    var active = false
}
