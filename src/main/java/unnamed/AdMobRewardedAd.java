/*
 * Wraps an AdMob RewardedAd as a FullscreenAd so the ad pipeline can cache, show and release it.
 * The constructor registers a full-screen callback and a paid-event logger on the SDK ad. show
 * forwards the activity and posts each earned reward through EventDispatcher2, and destroy removes
 * both listeners before the base teardown. Cache duration and adapter class name are computed by
 * AdHelper from this ad.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

/**
 * Google AdMob rewarded ad.
 */
public final class AdMobRewardedAd extends FullscreenAd implements ResponseHolder {

    /**
     * The SDK ad; response info and show go straight to it.
     */
    @NonNull
    public final RewardedAd rewardedAd;

    public static final int INITIAL_COUNT = 0;

    public AdMobRewardedAd(
            @NonNull String advertiser,
            @NonNull AdViewHolder.AdLoadFlags flags,
            @NonNull RewardedAd rewardedAd, int placementRank,
            @NonNull AdRequestTracker config,
            boolean enabled, @NonNull String requestId, @NonNull AdPlacementType adPlacement) {
        // Network is always ADMOB and format REWARDED_VIDEO; every other argument passes through
        // unchanged.
        super(AdNetwork.ADMOB, AdFormat.REWARDED_VIDEO,
                advertiser, flags, placementRank, config, enabled, requestId, adPlacement);
        this.rewardedAd = rewardedAd;
        // Both listeners are given this ad. destroy() detaches them.
        rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this));
        rewardedAd.setOnPaidEventListener(new PaidEventLogger(this));
    }

    @Override
    public final long getCacheDuration() {
        return AdHelper.getCacheDuration(this);
    }

    @Nullable
    @Override
    public final String getMediationAdapterClassName() {
        return AdHelper.getAdapterClassName(this);
    }

    @Override
    @Nullable
    public final ResponseInfo getResponseInfo() {
        return rewardedAd.getResponseInfo();
    }

    @Override
    public final boolean isReady() {
        // Always true; readiness is not tracked in this class.
        return true;
    }

    @Override
    public final void show(@NonNull Activity activity) {
        // The earned reward is posted for whoever grants it.
        rewardedAd.show(activity, EventDispatcher2::post);
    }

    @Override
    public final void destroy() {
        // The listeners are cleared before super.destroy() so no late full-screen or paid event
        // reaches the released ad.
        rewardedAd.setFullScreenContentCallback(null);
        rewardedAd.setOnPaidEventListener(null);
        super.destroy();
    }
}
