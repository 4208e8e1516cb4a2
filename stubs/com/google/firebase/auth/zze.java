// Stand-in for Firebase Auth (firebase-auth, not served): an OAuth credential from a web sign-in; written in the field order that unnamed.AuthUserCreator reads.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzahr;

import unnamed.AuthUserCreator;

public class zze extends AuthCredential implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zze> CREATOR = new AuthUserCreator();
    private final String provider;
    private final String idToken;
    private final String accessToken;
    private final zzahr webSignInResponse;
    private final String secret;
    private final String rawNonce;
    private final String pendingToken;

    public zze(String provider, String idToken, String accessToken, zzahr webSignInResponse, String secret,
            String rawNonce, String pendingToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webSignInResponse = webSignInResponse;
        this.secret = secret;
        this.rawNonce = rawNonce;
        this.pendingToken = pendingToken;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String localUid() {
        String sub = claims(idToken).optString("sub");
        return sub.isEmpty() ? digest(idToken != null ? idToken : accessToken) : sub;
    }

    @Override
    public String localDisplayName() {
        String name = claims(idToken).optString("name");
        return name.isEmpty() ? null : name;
    }

    @Override
    public String localEmail() {
        String email = claims(idToken).optString("email");
        return email.isEmpty() ? null : email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, provider, false);
        SafeParcelWriter.writeString(dest, 2, idToken, false);
        SafeParcelWriter.writeString(dest, 3, accessToken, false);
        SafeParcelWriter.writeParcelable(dest, 4, webSignInResponse, flags, false);
        SafeParcelWriter.writeString(dest, 5, secret, false);
        SafeParcelWriter.writeString(dest, 6, rawNonce, false);
        SafeParcelWriter.writeString(dest, 7, pendingToken, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
