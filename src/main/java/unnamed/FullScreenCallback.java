package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.opera.android.ads.FullscreenAd;

/**
 * Passes the Google Mobile Ads full-screen events of one ad on to it: shown, clicked, and
 * dismissed or failed to show, which both end the ad.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    @NonNull
    public final FullscreenAd ad;

    public FullScreenCallback(@NonNull FullscreenAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ad.impressions++;
        ad.notifyShown();
    }

    @Override
    public final void onAdClicked() {
        ad.onClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ad.notifyDismissed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ad.notifyDismissed();
    }
}
