package unnamed

/** The Shake & Win module as the host app holds it: the feature it builds once (ComponentHolder2). */
interface ShakeWinFeature {
    fun getFeature(): ShakeWinViewModel
}
