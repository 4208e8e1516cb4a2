package unnamed;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.opera.android.ads.AdViewHolder;

/** Builds the app's ad from a loaded MAX Interstitial ad for the request that loaded it. */
public final class InterstitialConverter implements AdConverter<MaxAd, MaxInterstitialAdWrapper> {
    @NonNull
    public final MaxAdProvider.BaseAdRequest request;
    @NonNull
    public final MaxInterstitialAd sdkAd;
    @NonNull
    public final AdViewHolder.AdLoadFlags flags;

    public InterstitialConverter(@NonNull MaxAdProvider.BaseAdRequest request, @NonNull MaxInterstitialAd sdkAd,
            @NonNull AdViewHolder.AdLoadFlags flags) {
        this.request = request;
        this.sdkAd = sdkAd;
        this.flags = flags;
    }

    @NonNull
    @Override
    public final MaxInterstitialAdWrapper apply(@NonNull MaxAd ad) {
        MaxAdProvider provider = (MaxAdProvider) request.adapter;
        AdRequestKey key = request.requestKey;
        return new MaxInterstitialAdWrapper(sdkAd, ad, provider.unitId, flags, ++MaxAdProvider.adCounter, provider.adConfig,
                provider.enabled, key.id, key.placement);
    }
}
