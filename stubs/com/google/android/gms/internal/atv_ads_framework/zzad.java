// Stand-in for the Google TV ads framework internals (PAL on TV, not served): collects the platform signals (device facts) that PAL sends with a TV ad request.
package com.google.android.gms.internal.atv_ads_framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class zzad {
    private zzad() {
    }

    public static Map<String, String> zzc(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, String> signals = new HashMap<>();
        signals.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        signals.put("model", Build.MODEL);
        signals.put("manufacturer", Build.MANUFACTURER);
        signals.put("leanback", String.valueOf(packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)));
        return signals;
    }
}
