package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

/** Wraps a MAX interstitial as a fullscreen ad, keeping the loaded MaxAd in an expiry tracker. */
public final class MaxInterstitialAdWrapper extends FullscreenAd implements AdProvider {
    @NonNull
    public final MaxInterstitialAd interstitialAd;
    @NonNull
    public final AdExpiryTracker<?> adWrapper;

    public MaxInterstitialAdWrapper(@NonNull MaxInterstitialAd interstitialAd, @NonNull MaxAd ad,
            @NonNull String unitId, @NonNull AdViewHolder.AdLoadFlags loadFlags, int rank,
            @NonNull AdRequestTracker requestTracker, boolean enabled, @NonNull String requestId,
            @NonNull AdPlacementType placement) {
        super(AdNetwork.MAX, AdFormat.INTERSTITIAL, unitId, loadFlags, rank, requestTracker, enabled, requestId,
                placement);
        this.interstitialAd = interstitialAd;
        this.adWrapper = new AdExpiryTracker<>(this, ad);
        interstitialAd.setRevenueListener(new MaxRevenueListener(this));
        interstitialAd.setExpirationListener(adWrapper);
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
        interstitialAd.destroy();
        super.destroy();
    }

    @Override
    public final void show(@NonNull Activity activity) {
        interstitialAd.showAd();
    }

    @Override
    public final boolean isReady() {
        return interstitialAd.isReady();
    }
}
