// Stand-in for Firebase Auth (firebase-auth, not served): the client version the sign-in requests name.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzads {
    private static final zzads INSTANCE = new zzads();

    private zzads() {
    }

    public static zzads zza() {
        return INSTANCE;
    }

    public String zzb() {
        return "Android/Local/" + android.os.Build.VERSION.SDK_INT;
    }
}
