/*
 * Score holds up to six optional match scores: partial, final and aggregate, each for the home and
 * away team. It is built from JSON by the Moshi-generated adapter and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel use the same field order,
 * so the two must change together.
 */
package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Score(
    val partialHomeTeamScore: Int?,
    val finalHomeTeamScore: Int?,
    val partialAwayTeamScore: Int?,
    val finalAwayTeamScore: Int?,
    val aggregateHomeTeamScore: Int?,
    val aggregateAwayTeamScore: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a flag int, 0 for null, or 1 followed by the value. A Score with
     * only finalHomeTeamScore = 2 writes 0, 1, 2, 0, 0, 0, 0, which is seven ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (partialHomeTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(partialHomeTeamScore)
        }
        if (finalHomeTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(finalHomeTeamScore)
        }
        if (partialAwayTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(partialAwayTeamScore)
        }
        if (finalAwayTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(finalAwayTeamScore)
        }
        if (aggregateHomeTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aggregateHomeTeamScore)
        }
        if (aggregateAwayTeamScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aggregateAwayTeamScore)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Score> = object : Parcelable.Creator<Score> {

            override fun createFromParcel(parcel: Parcel): Score {
                // Kotlin evaluates the arguments left to right, so each expression reads a flag
                // and then, only if the flag is non-zero, the value, in the order writeToParcel
                // wrote them. A 0 flag consumes no value int, so the next read starts at the next
                // field's flag.
                return Score(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Score?> {
                return arrayOfNulls(size)
            }
        }
    }
}
