// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): a banner loaded by a mediation adapter.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
