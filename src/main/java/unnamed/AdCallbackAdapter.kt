/*
 * Routes ad events and provider calls through two untyped slots whose meaning depends on the
 * constructor used. Ad callbacks cast the slots to an AdEventCallback and a NativeAd, ad-list
 * loading casts them to an AdListConsumer and a GameDetailLoader, and getValue casts them to an
 * InstanceHolder and a ValueProvider3. Each method only works on an instance built with the
 * matching slot types, otherwise its cast throws ClassCastException.
 */
package unnamed

import android.content.Context

internal class AdCallbackAdapter : AdEventListener, AdFetcher.Listener, ValueProvider3 {
    // Shared slots; each constructor gives them a different role.
    private val first: Any?
    private val second: Any?

    constructor(target: NativeAd, callback: AdEventCallback) {
        second = target
        first = callback
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    override fun onAdError(error: AdError2?) {
        (first as AdEventCallback).onAdError(second as NativeAd, error)
    }

    override fun onAdImpression() {
        (first as AdEventCallback).onAdImpression(second as NativeAd)
    }

    override fun onAdsLoaded(ads: List<NativeAdInfo>?) {
        val consumer = first as AdListConsumer
        if (ads == null) {
            EmptyErrorException()
        } else {
            consumer.accept(ads)
        }
        (second as GameDetailLoader).loaded = false
    }

    override fun onLoadFailed(error: LoadError) {
        (second as GameDetailLoader).loaded = false
    }

    override fun onAdClicked() {
        (first as AdEventCallback).onAdClicked(second as NativeAd)
    }

    override fun onAdDismissed() {}

    override fun getValue(): Any {
        // The Context comes from the ContextModule stored in the holder, and is paired with the
        // dependency that the second provider returns.
        val context: Context = ((first as InstanceHolder).value as ContextModule).context
        val value = (second as ValueProvider3).getValue()
        return ContextComponent(context, value as ComponentDependency)
    }
}
