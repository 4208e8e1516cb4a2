/*
 * Holds a tournament detail page's id, title, tournament id and optional extra string, and moves
 * them through a Parcel in one fixed field order with writeToParcel and CREATOR.
 */
package com.opera.android.apexfootball.page

import android.os.Parcel
import android.os.Parcelable

data class TournamentDetailPageInfo(
    override val id: String,
    override val title: String,
    val tournamentId: Long,
    var extra: String?,
) : FootballPageInfo(id, title), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeLong(tournamentId)
        dest.writeString(extra)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TournamentDetailPageInfo> {
            // Fields are read back in write order. A null id or title throws NullPointerException,
            // and extra stays nullable.
            override fun createFromParcel(parcel: Parcel) = TournamentDetailPageInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TournamentDetailPageInfo>(size)
        }
    }
}
