package unnamed

/**
 * Holds the turbo (compression proxy) config once it is known; DeepLinkRunnable kind 8 switches the
 * proxy on or off by whether the config names a server host.
 */
class TurboConfigHolder {
    @JvmField
    var config: Config? = null

    class Config(@JvmField val server: Server)

    class Server(@JvmField val host: String?)
}
