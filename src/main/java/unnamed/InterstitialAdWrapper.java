/*
 * Wraps a Google Mobile Ads InterstitialAd as a FullscreenAd of format INTERSTITIAL. The
 * constructor attaches full-screen and paid-event callbacks that refer back to this wrapper,
 * destroy detaches them before the base cleanup, and the other overrides delegate to the wrapped
 * ad or to AdHelper.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

public class InterstitialAdWrapper extends FullscreenAd implements ResponseHolder {

    @NonNull
    public final InterstitialAd interstitialAd;

    public InterstitialAdWrapper(
            @NonNull AdNetwork adNetwork,
            @NonNull String location,
            @NonNull AdViewHolder.AdLoadFlags flags,
            @NonNull InterstitialAd interstitialAd,
            int priceCpm,
            @NonNull AdRequestTracker requestTracker,
            boolean cached,
            @NonNull String uniqueId,
            @NonNull AdPlacementType placementType
    ) {
        super(adNetwork, AdFormat.INTERSTITIAL, location, flags, priceCpm, requestTracker, cached, uniqueId, placementType);
        this.interstitialAd = interstitialAd;

        // Both callbacks receive this wrapper, so events from the ad are reported against it.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
        interstitialAd.setOnPaidEventListener(new PaidEventLogger(this));
    }

    @Nullable
    @Override
    public final ResponseInfo getResponseInfo() { return interstitialAd.getResponseInfo(); }

    @Override
    public final void destroy() {
        // Callbacks are cleared before super.destroy so the ad no longer reaches this wrapper once
        // it is torn down.
        interstitialAd.setFullScreenContentCallback(null);
        interstitialAd.setOnPaidEventListener(null);
        super.destroy();
    }

    @Override
    public final long getCacheDuration() { return AdHelper.getCacheDuration(this); }

    @Nullable
    @Override
    public final String getMediationAdapterClassName() { return AdHelper.getAdapterClassName(this); }

    @Override
    public final void show(@NonNull Activity activity) { interstitialAd.show(activity); }

    /**
     * Always reports ready; show hands the activity straight to the wrapped ad.
     */
    @Override
    public final boolean isReady() { return true; }
}
