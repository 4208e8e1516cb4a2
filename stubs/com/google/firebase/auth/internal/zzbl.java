// Stand-in for Firebase Auth (firebase-auth, not served): the ids of a user's enrolled second factors.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class zzbl implements Parcelable {
    public static final Parcelable.Creator<zzbl> CREATOR = new Parcelable.Creator<zzbl>() {
        @Override
        public zzbl createFromParcel(Parcel parcel) {
            return new zzbl(parcel.createStringArrayList());
        }

        @Override
        public zzbl[] newArray(int size) {
            return new zzbl[size];
        }
    };
    public final List<String> factorIds;

    public zzbl(List<String> factorIds) {
        this.factorIds = factorIds == null ? new ArrayList<>() : new ArrayList<>(factorIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(factorIds);
    }
}
