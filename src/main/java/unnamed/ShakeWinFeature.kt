package unnamed

/** The Shake & Win module as the host app holds it: the feature it builds once. */
interface ShakeWinFeature {
    val feature: ShakeWinViewModel
}
