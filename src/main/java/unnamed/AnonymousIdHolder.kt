package unnamed

/** The anonymous id of the games part, set by SdkBootstrap once it has created or restored it. */
object AnonymousIdHolder {
    @JvmField
    var anonymousId: String? = null
}
