// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): receives paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
