// Stand-in for Firebase Auth (firebase-auth, not served): an enrolled second factor as the account record holds it.
package com.google.android.gms.internal.firebase_auth_api;

public class zzags {
    private final String enrollmentId;
    private final String displayName;
    private final long enrolledAt;
    private final String phoneInfo;
    private final zzahp totpInfo;

    public zzags(String enrollmentId, String displayName, long enrolledAt, String phoneInfo, zzahp totpInfo) {
        this.enrollmentId = enrollmentId;
        this.displayName = displayName;
        this.enrolledAt = enrolledAt;
        this.phoneInfo = phoneInfo;
        this.totpInfo = totpInfo;
    }

    public long zza() {
        return enrolledAt;
    }

    public zzahp zzb() {
        return totpInfo;
    }

    public String zzc() {
        return displayName;
    }

    public String zzd() {
        return enrollmentId;
    }

    public String zze() {
        return phoneInfo;
    }
}
