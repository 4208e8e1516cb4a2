// Stand-in for Firebase Auth (firebase-auth, not served): an enrolled TOTP second factor.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzahp;

public class TotpMultiFactorInfo extends MultiFactorInfo {
    private final zzahp totpInfo;

    public TotpMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, zzahp totpInfo) {
        super(uid, displayName, enrollmentTimestamp);
        this.totpInfo = totpInfo;
    }

    @Override
    public String getFactorId() {
        return "totp";
    }
}
