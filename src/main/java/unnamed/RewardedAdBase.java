package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

/** Wraps a MAX rewarded ad as a fullscreen ad, keeping the loaded MaxAd in an expiry tracker. */
public final class RewardedAdBase extends FullscreenAd implements AdProvider {
    @NonNull
    public final MaxRewardedAd rewardedAd;
    @NonNull
    public final AdExpiryTracker<?> adWrapper;

    public RewardedAdBase(@NonNull MaxRewardedAd rewardedAd, @NonNull MaxAd ad,
            @NonNull String unitId, @NonNull AdViewHolder.AdLoadFlags loadFlags, int rank,
            @NonNull AdRequestTracker requestTracker, boolean enabled, @NonNull String requestId,
            @NonNull AdPlacementType placement) {
        super(AdNetwork.MAX, AdFormat.REWARDED_VIDEO, unitId, loadFlags, rank, requestTracker, enabled, requestId,
                placement);
        this.rewardedAd = rewardedAd;
        this.adWrapper = new AdExpiryTracker<>(this, ad);
        rewardedAd.setRevenueListener(new MaxRevenueListener(this));
        rewardedAd.setExpirationListener(adWrapper);
    }

    @Override
    @NonNull
    public final MaxAd getAd() {
        return adWrapper.ad;
    }

    @Override
    public final boolean isExpired() {
        return adWrapper.isExpired();
    }

    @Override
    @Nullable
    public final String getMediationAdapterClassName() {
        return getAd().getNetworkName();
    }

    @Override
    public final void destroy() {
        rewardedAd.destroy();
        super.destroy();
    }

    @Override
    public final void show(@NonNull Activity activity) {
        rewardedAd.showAd();
    }

    @Override
    public final boolean isReady() {
        return rewardedAd.isReady();
    }
}
