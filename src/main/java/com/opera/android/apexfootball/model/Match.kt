package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.opera.android.apexfootball.poko.DetailTab
import com.squareup.moshi.JsonClass
import unnamed.MatchStatus

@Keep
@JsonClass(generateAdapter = true)
data class Match(
    val id: Long,
    val status: MatchStatus,
    val homeTeam: Team,
    val awayTeam: Team,
    val startTime: Long,
    val specificInfo: MatchSpecificInfo,
    val tournament: Tournament,
    val tabs: List<DetailTab>? = null,
    val canBet: Boolean,
    val video: Video?
) : Parcelable {
    /** The line a stats report gives for this match, e.g. "Arsenal - Chelsea". */
    val reportTitle: String
        get() = homeTeam.name + " - " + awayTeam.name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(status.name)
        homeTeam.writeToParcel(dest, flags)
        awayTeam.writeToParcel(dest, flags)
        dest.writeLong(startTime)
        specificInfo.writeToParcel(dest, flags)
        tournament.writeToParcel(dest, flags)
        if (tabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabs.size)
            for (tab in tabs) tab.writeToParcel(dest, flags)
        }
        dest.writeInt(if (canBet) 1 else 0)
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Match> = object : Parcelable.Creator<Match> {
            override fun createFromParcel(parcel: Parcel): Match {
                val id = parcel.readLong()
                val status = MatchStatus.valueOf(parcel.readString()!!)
                val homeTeam = Team.CREATOR.createFromParcel(parcel)
                val awayTeam = Team.CREATOR.createFromParcel(parcel)
                val startTime = parcel.readLong()
                val specificInfo = MatchSpecificInfo.CREATOR.createFromParcel(parcel)
                val tournament = Tournament.CREATOR.createFromParcel(parcel)
                var tabs: ArrayList<DetailTab>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    tabs = ArrayList(size)
                    for (i in 0 until size) tabs.add(DetailTab.CREATOR.createFromParcel(parcel))
                }
                val canBet = parcel.readInt() != 0
                val video = if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null
                return Match(id, status, homeTeam, awayTeam, startTime, specificInfo, tournament, tabs, canBet, video)
            }

            override fun newArray(size: Int): Array<Match?> = arrayOfNulls(size)
        }
    }
}
