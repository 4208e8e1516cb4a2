// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): told when initialization ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
