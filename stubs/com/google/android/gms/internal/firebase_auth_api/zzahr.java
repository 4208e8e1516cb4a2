// Stand-in for Firebase Auth (firebase-auth, not served): a provider's web sign-in response, as JSON.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzahr implements Parcelable {
    public static final Parcelable.Creator<zzahr> CREATOR = new Parcelable.Creator<zzahr>() {
        @Override
        public zzahr createFromParcel(Parcel parcel) {
            return new zzahr(parcel.readString());
        }

        @Override
        public zzahr[] newArray(int size) {
            return new zzahr[size];
        }
    };
    public final String json;

    public zzahr(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
