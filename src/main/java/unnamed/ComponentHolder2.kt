package unnamed

object ComponentHolder2 : ShakeWinFeature {
    @Volatile
    @JvmField
    var initialized = false

    /** The Shake & Win object graph, set once by the app's provider before initialized. */
    @Volatile
    @JvmField
    var component: com.opera.shakewin.ShakeWinComponent? = null

    @Synchronized
    override fun getFeature(): ShakeWinViewModel {
        // Throws IllegalArgumentException until initialized is true. Calls are serialized.
        require(initialized)
        return component!!.shakeWinViewModel.get()
    }
}
