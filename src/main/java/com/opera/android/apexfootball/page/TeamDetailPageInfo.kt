/*
 * Holds a team detail page's id, title, team id and optional extra string, and turns them into a
 * Parcel and back again through CREATOR.
 */
package com.opera.android.apexfootball.page

import android.os.Parcel
import android.os.Parcelable

data class TeamDetailPageInfo(override val id: String, override val title: String, val teamId: Long, var extra: String?): FootballPageInfo(id, title), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeLong(teamId)
        dest.writeString(extra)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamDetailPageInfo> {
            // Fields are read in the same order writeToParcel wrote them. A null id or title
            // throws, while extra may stay null.
            override fun createFromParcel(parcel: Parcel) = TeamDetailPageInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<TeamDetailPageInfo>(size)
        }
    }
}
