package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;

/** A skippable Adx full-screen ad: the user may skip it once its skip button shows. */
public final class AdxSkippableAd extends FullscreenAd {
    @NonNull
    public final AdxSkippableSdkAd sdkAd;

    public AdxSkippableAd(@NonNull AdxSkippableSdkAd sdkAd, @NonNull String unitId,
            @NonNull AdViewHolder.AdLoadFlags flags, int rank, @NonNull AdRequestTracker requestTracker,
            boolean enabled, @NonNull String requestId, @NonNull AdPlacementType placement) {
        super(AdNetwork.ADX, AdFormat.INTERSTITIAL, unitId, flags, rank, requestTracker, enabled, requestId,
                placement);
        this.sdkAd = sdkAd;
        sdkAd.shownAs = this;
    }

    @Override
    public final void show(@NonNull Activity activity) {
        sdkAd.show(activity);
        notifyShown();
    }

    @Override
    public final boolean isReady() {
        return !sdkAd.destroyed && !isExpired();
    }

    @Override
    public final void destroy() {
        sdkAd.shownAs = null;
        sdkAd.destroy();
        super.destroy();
    }
}
