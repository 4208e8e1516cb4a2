// Stand-in for the Google Mobile Ads SDK internals (play-services-ads, not served): protobuf sizes; hands on to com.google.protobuf.CodedOutputStream.
package com.google.android.gms.internal.ads;

import com.google.protobuf.CodedOutputStream;

public final class zzgwl {
    private zzgwl() {
    }

    /** The encoded size of an unsigned varint. */
    public static int zzD(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
