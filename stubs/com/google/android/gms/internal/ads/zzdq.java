// Stand-in for the Google Mobile Ads SDK internals (play-services-ads, not served): the SDK's logger; zzf logs a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdq {
    private zzdq() {
    }

    public static void zzf(String tag, String message) {
        Log.w(tag == null ? "Ads" : tag, String.valueOf(message));
    }
}
