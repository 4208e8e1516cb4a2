package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.opera.android.ads.AdViewHolder;

/**
 * An AppLovin MAX banner: the MaxAdView, which keeps refreshing itself; each refresh renews the
 * loaded ad in the expiry tracker.
 */
public final class MaxBannerAd extends AdViewHolder implements AdProvider {
    @NonNull
    public final MaxAdView adView;
    @NonNull
    public final AdExpiryTracker<?> expiryTracker;

    public MaxBannerAd(@NonNull MaxAdView adView, @NonNull MaxAd ad, @NonNull AdNetwork network,
            @NonNull AdFormat format, @NonNull String unitId, int rank, @NonNull AdLoadFlags flags, boolean enabled,
            @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(unitId, network, format, flags, rank, enabled, requestId, placement);
        this.adView = adView;
        this.expiryTracker = new AdExpiryTracker<>(this, ad);
        adView.setRevenueListener(new MaxRevenueListener(this));
    }

    @NonNull
    @Override
    public final MaxAd getAd() {
        return expiryTracker.ad;
    }

    @Override
    public final boolean isExpired() {
        return expiryTracker.isExpired();
    }

    @Nullable
    @Override
    public final String getMediationAdapterClassName() {
        return getAd().getNetworkName();
    }

    @Override
    public final void destroy() {
        adView.destroy();
        super.destroy();
    }
}
