// Stand-in for the Google TV ads framework internals (PAL on TV, not served): an error event of signal collection.
package com.google.android.gms.internal.atv_ads_framework;

public class zzaa {
    final zzx errorType;

    zzaa(zzx errorType) {
        this.errorType = errorType;
    }

    /** A builder for a new event. */
    public static zzz zza() {
        return new zzz();
    }

    @Override
    public String toString() {
        return "SignalCollectionError(" + errorType + ")";
    }
}
