// Stand-in for the Google TV ads framework internals (PAL on TV, not served): logs signal-collection errors on the device (nothing is sent).
package com.google.android.gms.internal.atv_ads_framework;

import android.content.Context;
import android.util.Log;

public final class zzf {
    private final String packageName;

    private zzf(String packageName) {
        this.packageName = packageName;
    }

    public static zzf zza(Context context) {
        return new zzf(context.getPackageName());
    }

    public void zzc(zzaa event) {
        Log.w("AtvAdsSignals", packageName + ": " + event);
    }
}
