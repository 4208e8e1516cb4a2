// Stand-in for Firebase Auth (firebase-auth, not served): one identity of a user at a provider.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzz implements Parcelable {
    public static final Parcelable.Creator<zzz> CREATOR = new Parcelable.Creator<zzz>() {
        @Override
        public zzz createFromParcel(Parcel parcel) {
            return new zzz(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public zzz[] newArray(int size) {
            return new zzz[size];
        }
    };
    public final String uid;
    public final String providerId;
    public final String displayName;
    public final String email;

    public zzz(String uid, String providerId, String displayName, String email) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(providerId);
        dest.writeString(displayName);
        dest.writeString(email);
    }
}
