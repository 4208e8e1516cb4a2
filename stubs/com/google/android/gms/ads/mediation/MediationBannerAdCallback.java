// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): how a mediated banner reports its events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdLeftApplication();
}
