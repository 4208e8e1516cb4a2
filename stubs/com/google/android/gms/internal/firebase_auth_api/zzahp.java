// Stand-in for Firebase Auth (firebase-auth, not served): a TOTP second factor's details, as JSON.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzahp implements Parcelable {
    public static final Parcelable.Creator<zzahp> CREATOR = new Parcelable.Creator<zzahp>() {
        @Override
        public zzahp createFromParcel(Parcel parcel) {
            return new zzahp(parcel.readString());
        }

        @Override
        public zzahp[] newArray(int size) {
            return new zzahp[size];
        }
    };
    public final String json;

    public zzahp(String json) {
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
