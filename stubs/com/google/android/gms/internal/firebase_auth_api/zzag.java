// Stand-in for Firebase Auth (firebase-auth, not served): string helpers.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzag {
    private zzag() {
    }

    /** The string, or "" for null. */
    public static String zzb(String value) {
        return value == null ? "" : value;
    }
}
