// Stand-in for Firebase Auth (firebase-auth, not served): when a user was created and last signed in.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzaf implements Parcelable {
    public static final Parcelable.Creator<zzaf> CREATOR = new Parcelable.Creator<zzaf>() {
        @Override
        public zzaf createFromParcel(Parcel parcel) {
            return new zzaf(parcel.readLong(), parcel.readLong());
        }

        @Override
        public zzaf[] newArray(int size) {
            return new zzaf[size];
        }
    };
    public final long creationTimestamp;
    public final long lastSignInTimestamp;

    public zzaf(long creationTimestamp, long lastSignInTimestamp) {
        this.creationTimestamp = creationTimestamp;
        this.lastSignInTimestamp = lastSignInTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(creationTimestamp);
        dest.writeLong(lastSignInTimestamp);
    }
}
