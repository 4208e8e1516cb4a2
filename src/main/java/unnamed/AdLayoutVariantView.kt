package unnamed

import com.opera.android.ads.AdInstance
import com.opera.android.ads.AdListener2.CompositeAdListener

class AdLayoutVariantView(
    ad: AdMobAd,
    adConfig: AdConfig.Placement,
    clickReporter: AdRequestTracker,
    visibilityListener: CompositeAdListener
) : BaseAdView(ad, adConfig, clickReporter, visibilityListener) {

    /**
     * Both view types are generated once when the class loads, so every instance reports one of
     * exactly two values.
     */
    companion object {
        @JvmField
        val variantA = AdInstance.generateViewType()
        @JvmField
        val variantB = AdInstance.generateViewType()
    }

    @JvmField
    val variant: Int = if (ad.nativeAd?.prefersVariantA == true) variantA else variantB

    override fun getLayoutType(): Int = variant
}
