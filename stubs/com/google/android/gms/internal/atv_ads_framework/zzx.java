// Stand-in for the Google TV ads framework internals (PAL on TV, not served): the kinds of signal-collection error.
package com.google.android.gms.internal.atv_ads_framework;

public enum zzx {
    SIGNAL_COLLECTION_ERROR_UNKNOWN,
    SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION
}
