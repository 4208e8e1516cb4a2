// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): marks a mediation adapter that takes network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
