// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): full-screen ad events; an app subclass overrides those it needs, the others are not needed by it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
