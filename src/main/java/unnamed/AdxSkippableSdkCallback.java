package unnamed;

import androidx.annotation.NonNull;

/**
 * The SDK listener of a skippable Adx ad: passes its load result on to the skip listener, and its
 * impressions and clicks to the app's ad once there is one.
 */
public final class AdxSkippableSdkCallback implements AdxAdListener {
    @NonNull
    public final AdxSkippableSdkAd ad;

    public AdxSkippableSdkCallback(@NonNull AdxSkippableSdkAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded(LoadedAd loaded) {
        AdxSkipAdListener l = ad.skipAdListener;
        if (l != null) l.onAdLoaded();
    }

    @Override
    public final void onAdFailed(LoadedAd loaded, AdError2 error) {
        AdxSkipAdListener l = ad.skipAdListener;
        if (l != null) l.onAdFailed(error);
    }

    @Override
    public final void onAdImpression(LoadedAd loaded) {
        AdxSkippableAd shown = ad.shownAs;
        if (shown != null) shown.impressions++;
    }

    @Override
    public final void onAdInteraction(LoadedAd loaded) {
        AdxSkippableAd shown = ad.shownAs;
        if (shown != null) shown.onClicked();
    }
}
