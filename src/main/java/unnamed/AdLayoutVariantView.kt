package unnamed

import com.opera.android.ads.AdInstance
import com.opera.android.ads.AdListener2.CompositeAdListener

class AdLayoutVariantView(
    ad: AdxAd,
    adConfig: AdConfigLoader.AdUnit,
    clickReporter: AdRequestTracker,
    visibilityListener: CompositeAdListener
) : BaseAdView(ad, adConfig, clickReporter, visibilityListener) {

    /**
     * Variant A is the expandable masthead layout, B the compact one. Both view types are generated once when the class loads, so every instance reports one of
     * exactly two values.
     */
    companion object {
        @JvmField
        val variantA = AdInstance.generateViewType()
        @JvmField
        val variantB = AdInstance.generateViewType()
    }

    @JvmField
    val variant: Int = if (ad.nativeAd?.expandable == true) variantA else variantB

    override fun getLayoutType(): Int = variant
}
