package unnamed

object ComponentHolder2 : ShakeWinFeature {
    @Volatile
    @JvmField
    var initialized = false

    @Synchronized
    override fun getFeature(): ShakeWinViewModel {
        // Throws IllegalArgumentException until initialized is true. Calls are serialized.
        require(initialized)
        return ContextResources.component.shakeWinViewModel.get()
    }
}
