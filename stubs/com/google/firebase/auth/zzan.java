// Stand-in for Firebase Auth (firebase-auth, not served): extra user info from a provider, as JSON.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class zzan implements Parcelable {
    public static final Parcelable.Creator<zzan> CREATOR = new Parcelable.Creator<zzan>() {
        @Override
        public zzan createFromParcel(Parcel parcel) {
            return new zzan(parcel.readString());
        }

        @Override
        public zzan[] newArray(int size) {
            return new zzan[size];
        }
    };
    public final String json;

    public zzan(String json) {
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
