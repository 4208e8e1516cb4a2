package unnamed

/**
 * How the games SDK is started: the server region (domain) it uses and whether it runs in debug
 * mode.
 */
class SdkOptions {
    @JvmField
    var region: SdkRegion = SdkRegion.Default

    /** The region under the name the restored fragments use. */
    var domain: SdkRegion
        get() = region
        set(value) {
            region = value
        }

    @JvmField
    var isMiGameSdkDebug: Boolean = false
}
