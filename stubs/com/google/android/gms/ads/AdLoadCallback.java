// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): the outcome of a full-screen ad load; an app subclass overrides what it needs.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** No ad service here: every load ends, on the main thread, in the no-fill failure. */
    public static void postNoFill(AdLoadCallback<?> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
