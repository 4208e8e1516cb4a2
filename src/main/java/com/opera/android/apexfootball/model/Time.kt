package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/** Match clock in seconds: the running time and the length of each played halftime. */
@JsonClass(generateAdapter = true)
data class Time(
    val current: Long? = null,
    val firstHalftime: Long? = null,
    val secondHalftime: Long? = null,
    val thirdHalftime: Long? = null,
    val fourthHalftime: Long? = null,
    val fifthHalftime: Long? = null,
    val sixthHalftime: Long? = null,
    val seventhHalftime: Long? = null,
    val eighthHalftime: Long? = null
) : Parcelable {
    private fun values() = arrayOf(current, firstHalftime, secondHalftime, thirdHalftime, fourthHalftime,
        fifthHalftime, sixthHalftime, seventhHalftime, eighthHalftime)

    override fun describeContents(): Int = 0

    /** Each value is a presence int followed by the value when present. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (value in values()) {
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                val v = Array(9) { if (parcel.readInt() != 0) parcel.readLong() else null }
                return Time(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8])
            }

            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }
}
