package unnamed

/** A native ad shown on a feed card. */
class CardNativeAd(primaryHandler: StartStopListener, secondaryHandler: StartStopListener) :
    NativeAdBase(primaryHandler, secondaryHandler)
