// Stand-in for Firebase Auth (firebase-auth, not served): a signed-in user, kept on this device.
package com.google.firebase.auth.internal;

import android.content.SharedPreferences;

import com.google.android.gms.internal.firebase_auth_api.zzagl;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.zzan;
import com.google.firebase.auth.zze;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zzad extends FirebaseUser {
    private final zzagl tokenData;
    private final zzz userInfo;
    private final String appName;
    private final String userType;
    private final List<zzz> userInfos;
    private final List<String> providers;
    private final String version;
    private final Boolean anonymous;
    private final zzaf metadata;
    private final boolean isNew;
    private final zze credential;
    private final zzbl multiFactor;
    private final List<zzan> extraInfos;

    public zzad(zzagl tokenData, zzz userInfo, String appName, String userType, List<zzz> userInfos,
            List<String> providers, String version, Boolean anonymous, zzaf metadata, boolean isNew,
            zze credential, zzbl multiFactor, List<zzan> extraInfos) {
        this.tokenData = tokenData;
        this.userInfo = userInfo;
        this.appName = appName;
        this.userType = userType;
        this.userInfos = userInfos == null ? new ArrayList<>() : userInfos;
        this.providers = providers == null ? new ArrayList<>() : providers;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.isNew = isNew;
        this.credential = credential;
        this.multiFactor = multiFactor;
        this.extraInfos = extraInfos == null ? new ArrayList<>() : extraInfos;
    }

    /** The user a credential names, signed in now. */
    public static zzad fromCredential(String appName, AuthCredential credential) {
        zzz info = new zzz(credential.localUid(), credential.getProvider(), credential.localDisplayName(), credential.localEmail());
        long now = System.currentTimeMillis();
        return new zzad(null, info, appName, "com.google.firebase.auth.internal.DefaultFirebaseUser",
                new ArrayList<>(Collections.singletonList(info)), new ArrayList<>(Collections.singletonList(credential.getProvider())),
                "2", Boolean.FALSE, new zzaf(now, now), true, null, null, null);
    }

    /** The user saved by save(), or null. */
    public static zzad restore(String appName, SharedPreferences prefs) {
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            return null;
        }
        String provider = prefs.getString("provider", null);
        zzz info = new zzz(uid, provider, prefs.getString("name", null), prefs.getString("email", null));
        zzaf metadata = new zzaf(prefs.getLong("created", 0L), prefs.getLong("signed_in", 0L));
        return new zzad(null, info, appName, "com.google.firebase.auth.internal.DefaultFirebaseUser",
                new ArrayList<>(Collections.singletonList(info)), new ArrayList<>(Collections.singletonList(provider)),
                "2", Boolean.FALSE, metadata, false, null, null, null);
    }

    public void save(SharedPreferences prefs) {
        prefs.edit()
                .putString("uid", userInfo.uid)
                .putString("provider", userInfo.providerId)
                .putString("name", userInfo.displayName)
                .putString("email", userInfo.email)
                .putLong("created", metadata == null ? 0L : metadata.creationTimestamp)
                .putLong("signed_in", metadata == null ? 0L : metadata.lastSignInTimestamp)
                .apply();
    }

    @Override
    public FirebaseApp J0() {
        return FirebaseApp.getInstance(appName);
    }

    @Override
    public String getUid() {
        return userInfo.uid;
    }

    @Override
    public String getDisplayName() {
        return userInfo.displayName;
    }

    @Override
    public String getEmail() {
        return userInfo.email;
    }
}
