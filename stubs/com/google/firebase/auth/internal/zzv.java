// Stand-in for Firebase Auth (firebase-auth, not served): extra facts about a sign-in (provider, its raw user info, whether the user is new).
package com.google.firebase.auth.internal;

public class zzv {
    public final String providerId;
    public final String rawUserInfo;
    public final boolean isNewUser;

    public zzv(String providerId, String rawUserInfo, boolean isNewUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
    }
}
