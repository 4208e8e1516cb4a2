// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): what a mediation adapter is asked to load.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationBannerAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public MediationBannerAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }
}
