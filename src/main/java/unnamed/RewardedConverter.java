package unnamed;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.opera.android.ads.AdViewHolder;

/** Builds the app's ad from a loaded MAX Rewarded ad for the request that loaded it. */
public final class RewardedConverter implements AdConverter<MaxAd, RewardedAdBase> {
    @NonNull
    public final MaxAdProvider.BaseAdRequest request;
    @NonNull
    public final MaxRewardedAd sdkAd;
    @NonNull
    public final AdViewHolder.AdLoadFlags flags;

    public RewardedConverter(@NonNull MaxAdProvider.BaseAdRequest request, @NonNull MaxRewardedAd sdkAd,
            @NonNull AdViewHolder.AdLoadFlags flags) {
        this.request = request;
        this.sdkAd = sdkAd;
        this.flags = flags;
    }

    @NonNull
    @Override
    public final RewardedAdBase apply(@NonNull MaxAd ad) {
        MaxAdProvider provider = (MaxAdProvider) request.adapter;
        AdRequestKey key = request.requestKey;
        return new RewardedAdBase(sdkAd, ad, provider.unitId, flags, ++MaxAdProvider.adCounter, provider.adConfig,
                provider.enabled, key.id, key.placement);
    }
}
