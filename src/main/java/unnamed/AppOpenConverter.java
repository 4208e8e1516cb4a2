package unnamed;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.opera.android.ads.AdViewHolder;

/** Builds the app's ad from a loaded MAX AppOpen ad for the request that loaded it. */
public final class AppOpenConverter implements AdConverter<MaxAd, MaxAppOpenAdWrapper> {
    @NonNull
    public final MaxAdProvider.BaseAdRequest request;
    @NonNull
    public final MaxAppOpenAd sdkAd;
    @NonNull
    public final AdViewHolder.AdLoadFlags flags;

    public AppOpenConverter(@NonNull MaxAdProvider.BaseAdRequest request, @NonNull MaxAppOpenAd sdkAd,
            @NonNull AdViewHolder.AdLoadFlags flags) {
        this.request = request;
        this.sdkAd = sdkAd;
        this.flags = flags;
    }

    @NonNull
    @Override
    public final MaxAppOpenAdWrapper apply(@NonNull MaxAd ad) {
        MaxAdProvider provider = (MaxAdProvider) request.adapter;
        AdRequestKey key = request.requestKey;
        return new MaxAppOpenAdWrapper(sdkAd, ad, provider.unitId, flags, ++MaxAdProvider.adCounter, provider.adConfig,
                provider.enabled, key.id, key.placement);
    }
}
