// Stand-in for Firebase Auth (firebase-auth, not served): the user's token record (the id token).
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzagl implements Parcelable {
    public static final Parcelable.Creator<zzagl> CREATOR = new Parcelable.Creator<zzagl>() {
        @Override
        public zzagl createFromParcel(Parcel parcel) {
            return new zzagl(parcel.readString());
        }

        @Override
        public zzagl[] newArray(int size) {
            return new zzagl[size];
        }
    };
    public final String token;

    public zzagl(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }
}
