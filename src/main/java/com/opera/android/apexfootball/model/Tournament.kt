package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.opera.android.apexfootball.poko.DetailTab
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Tournament(
    val id: Long,
    val name: String,
    val logoUrl: String? = null,
    val flagUrl: String? = null,
    val country: String? = null,
    val subscriptionAvailable: Boolean = true,
    val followed: Boolean = false,
    val tabs: List<DetailTab>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(logoUrl)
        dest.writeString(flagUrl)
        dest.writeString(country)
        dest.writeInt(if (subscriptionAvailable) 1 else 0)
        dest.writeInt(if (followed) 1 else 0)
        if (tabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabs.size)
            for (tab in tabs) tab.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tournament> = object : Parcelable.Creator<Tournament> {
            override fun createFromParcel(parcel: Parcel): Tournament {
                val id = parcel.readLong()
                val name = parcel.readString()!!
                val logoUrl = parcel.readString()
                val flagUrl = parcel.readString()
                val country = parcel.readString()
                val subscriptionAvailable = parcel.readInt() != 0
                val followed = parcel.readInt() != 0
                var tabs: ArrayList<DetailTab>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    tabs = ArrayList(size)
                    for (i in 0 until size) tabs.add(DetailTab.CREATOR.createFromParcel(parcel))
                }
                return Tournament(id, name, logoUrl, flagUrl, country, subscriptionAvailable, followed, tabs)
            }

            override fun newArray(size: Int): Array<Tournament?> = arrayOfNulls(size)
        }
    }
}
