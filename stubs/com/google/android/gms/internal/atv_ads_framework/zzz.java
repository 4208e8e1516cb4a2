// Stand-in for the Google TV ads framework internals (PAL on TV, not served): builds an error event.
package com.google.android.gms.internal.atv_ads_framework;

public class zzz {
    private zzx errorType = zzx.SIGNAL_COLLECTION_ERROR_UNKNOWN;

    public zzz zzb(zzx errorType) {
        this.errorType = errorType;
        return this;
    }

    public Object zzi() {
        return new zzaa(errorType);
    }
}
