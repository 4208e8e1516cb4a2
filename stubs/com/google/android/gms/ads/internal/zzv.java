// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): the SDK's internal service holder, here only its clock (the served DefaultClock).
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzv {
    private zzv() {
    }

    public static Clock zzC() {
        return DefaultClock.getInstance();
    }
}
