/*
 * Adapts an AppLovin `MaxAppOpenAd` to `FullscreenAd` for network MAX and format APPOPEN. An
 * `AdExpiryTracker` holds the loaded `MaxAd` and also serves as the SDK's expiration listener, so
 * `getAd` and `isExpired` both read from it. Showing, readiness and destruction go straight to the
 * SDK ad.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

public final class MaxAppOpenAdWrapper extends FullscreenAd implements AdProvider {
    @NonNull
    public final MaxAppOpenAd appOpenAd;
    @NonNull
    public final AdExpiryTracker<?> adWrapper;

    public MaxAppOpenAdWrapper(@NonNull MaxAppOpenAd appOpenAd,
            @NonNull MaxAd ad,
            @NonNull String requestId,
            @NonNull AdViewHolder.AdLoadFlags loadFlags,
            int numCreatives,
            @NonNull AdRequestTracker requestFlow,
            boolean isKeywordMatch,
            @NonNull String tag,
            @NonNull AdPlacementType placement) {
        super(AdNetwork.MAX, AdFormat.APPOPEN, requestId, loadFlags, numCreatives, requestFlow, isKeywordMatch, tag,
                placement);
        this.appOpenAd = appOpenAd;

        // Must exist before the next two lines, since it is registered as the expiration listener.
        this.adWrapper = new AdExpiryTracker<>(this, ad);
        appOpenAd.setRevenueListener(new MaxRevenueListener(this));
        appOpenAd.setExpirationListener(adWrapper);
    }

    @Override
    @NonNull
    public final MaxAd getAd() {
        return this.adWrapper.ad;
    }

    @Override
    public final void destroy() {
        // Destroys the SDK ad before the base class cleans up.
        appOpenAd.destroy();
        super.destroy();
    }

    @Override
    @Nullable
    public final String getMediationAdapterClassName() {
        // Taken from the loaded `MaxAd`, so it reflects the network that served the ad.
        return getAd().getNetworkName();
    }

    @Override
    public final boolean isExpired() {
        return this.adWrapper.isExpired();
    }

    @Override
    public final void show(@NonNull Activity activity) {
        // Shows the ad through the SDK's own `showAd`.
        appOpenAd.showAd();
    }

    @Override
    public final boolean isReady() {
        return appOpenAd.isReady();
    }
}
