package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/** A match's video: its id on the video service and the page or stream it plays from. */
@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video = Video(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }
}
