/*
 * Describes a detail tab by title, category and TabType. It is parceled as three strings, with the
 * enum stored by its name.
 */
package com.opera.android.apexfootball.poko

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import unnamed.TabType

@JsonClass(generateAdapter = true)
data class DetailTab(
    val title: String,
    val category: String,
    val type: TabType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(category)
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailTab> = object : Parcelable.Creator<DetailTab> {
            // Fields are read in write order. A null string throws, and a name that TabType does
            // not have makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): DetailTab =
                DetailTab(parcel.readString()!!, parcel.readString()!!, TabType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<DetailTab?> = arrayOfNulls(size)
        }
    }
}
