/*
 * Team describes one team: its id, names, flag, country, subscription availability, optional
 * DetailTab list and national-team flag. Moshi generates its JSON adapter, and @Keep stops code
 * shrinking from removing or renaming the class. As a Parcelable, writeToParcel writes the fields
 * in a fixed order and CREATOR reads them back in the same order. Each DetailTab is written and
 * read through DetailTab's own parcel code.
 */
package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.opera.android.apexfootball.poko.DetailTab
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Team(
    val id: Long,
    val name: String,
    val shortName: String?,
    val flag: String?,
    val country: String?,
    val subscriptionAvailable: Boolean,
    val tabs: List<DetailTab>? = null,
    val isNationalTeam: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false, because the parcel is written with
     * plain int calls here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(flag)
        dest.writeString(country)
        dest.writeInt(if (subscriptionAvailable) 1 else 0)
        // A null list writes a single 0. Otherwise the code writes 1, then the size, then each
        // tab, so two tabs produce 1, 2, tab, tab.
        if (tabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabs.size)
            for (tab in tabs) tab.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isNationalTeam) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Team> =
            object : Parcelable.Creator<Team> {
                override fun createFromParcel(parcel: Parcel): Team {
                    val id = parcel.readLong()
                    // The !! throws if the parcel holds null at this position. writeToParcel
                    // always writes the non-null name here.
                    val name = parcel.readString()!!
                    val shortName = parcel.readString()
                    val flag = parcel.readString()
                    val country = parcel.readString()
                    // Any non-zero int reads as true, which matches the 1 written for true.
                    val subscriptionAvailable = parcel.readInt() != 0
                    var tabs: ArrayList<DetailTab>? = null
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // The list is pre-sized to the count written by writeToParcel. Exactly
                        // that many DetailTab entries are then read, so the following
                        // isNationalTeam read lines up.
                        tabs = ArrayList(size)
                        for (i in 0 until size) {
                            val tab = DetailTab.CREATOR.createFromParcel(parcel)
                            tabs.add(tab)
                        }
                    }
                    val isNationalTeam = parcel.readInt() != 0
                    return Team(
                        id,
                        name,
                        shortName,
                        flag,
                        country,
                        subscriptionAvailable,
                        tabs,
                        isNationalTeam
                    )
                }

                override fun newArray(size: Int): Array<Team?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
