// Stand-in for the Google TV ads framework internals (PAL on TV, not served): protobuf sizes; hands on to com.google.protobuf.CodedOutputStream.
package com.google.android.gms.internal.atv_ads_framework;

import com.google.protobuf.CodedOutputStream;

public final class zzcv {
    private zzcv() {
    }

    /** The encoded size of a field's tag. */
    public static int zzx(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
