package com.opera.android.browser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Where the feed goes when the user leaves a page opened from outside (e.g. a push): the news
 * category to show, and whether the feed's UI is reset first.
 */
public final class BackDestInfo implements Parcelable {
    @Nullable
    public final String category;
    public final boolean resetUi;

    public BackDestInfo(@Nullable String category, boolean resetUi) {
        this.category = category;
        this.resetUi = resetUi;
    }

    BackDestInfo(Parcel in) {
        this.category = in.readString();
        this.resetUi = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeInt(resetUi ? 1 : 0);
    }

    public static final Parcelable.Creator<BackDestInfo> CREATOR = new Parcelable.Creator<BackDestInfo>() {
        @Override
        public BackDestInfo createFromParcel(Parcel in) {
            return new BackDestInfo(in);
        }

        @Override
        public BackDestInfo[] newArray(int size) {
            return new BackDestInfo[size];
        }
    };
}
