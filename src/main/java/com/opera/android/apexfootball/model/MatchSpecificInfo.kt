/*
 * Holds match-specific details and derives the current match minute, plus any minute beyond the
 * summed halftimes, from time. The derivation runs in init through splitHalftimes, so building an
 * instance with inconsistent time data throws TimeException; this applies to the JSON adapter, the
 * Parcel creator and withTime alike. The Parcel format uses an int flag before each nullable
 * value. createFromParcel must read the values in exactly the order writeToParcel writes them.
 */
package com.opera.android.apexfootball.model

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import unnamed.StatusDescription
import unnamed.TimeException
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchSpecificInfo(
    val subscriptionAvailable: Boolean = false,
    val time: Time? = null,
    val score: Score? = null,
    val statusDescription: StatusDescription? = null,
    val finishType: String? = null,
    val winnerId: Long? = null
) : Parcelable {
    /**
     * These are computed in init, not declared in the constructor. As a result they are left out
     * of the data class equals, copy and toString, and they are never parceled; reading from a
     * Parcel recomputes them.
     */
    val currentMinute: Int?
    val currentMinuteExtended: Int?

    init {
        if (time != null) {
            // getOrThrow rethrows whatever the block threw, so a TimeException escapes from the
            // constructor.
            val (curMinute, curMinuteExtended) = runCatching {
                val (halftimes, extra) = splitHalftimes(time!!)
                // Example: current 5730 with halftimes 2700 and 2700 splits into 5400 and 330,
                // giving minute 90 and extended minute 5. With current 5430, the extra 30 seconds
                // converts to 0 minutes, and takeIf turns that into null.
                TimeUnit.SECONDS.toMinutes(halftimes).toInt() to
                        TimeUnit.SECONDS.toMinutes(extra).toInt().takeIf { it > 0 }
            }.getOrThrow()
            currentMinute = curMinute
            currentMinuteExtended = curMinuteExtended
        } else {
            currentMinute = null
            currentMinuteExtended = null
        }
    }

    /**
     * The layout is subscriptionAvailable as 0/1, then a presence flag before time, score,
     * statusDescription and winnerId. finishType uses writeString, which records null by itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (subscriptionAvailable) 1 else 0)
        if (time == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            time.writeToParcel(dest, flags)
        }
        if (score == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            score.writeToParcel(dest, flags)
        }
        if (statusDescription == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The enum is stored by name, and createFromParcel reads it back with valueOf.
            dest.writeString(statusDescription.name)
        }
        dest.writeString(finishType)
        if (winnerId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(winnerId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Returns the sum of the leading halftimes and the current time beyond that sum.
         */
        @JvmStatic
        @Throws(TimeException::class)
        fun splitHalftimes(time: Time): Pair<Long, Long> {
            val current = time.current ?: throw TimeException("Lacking current value")
            val halftimes = arrayOf(time.firstHalftime, time.secondHalftime, time.thirdHalftime, time.fourthHalftime,
                time.fifthHalftime, time.sixthHalftime, time.seventhHalftime, time.eighthHalftime)
                .filterNotNull()
            // All eight slots are checked for negative values, but only the first four are summed
            // below.
            if (halftimes.any { it < 0 }) throw TimeException("Negative halftime")
            val nonOptionalTimes = arrayOf(time.firstHalftime, time.secondHalftime, time.thirdHalftime,
                time.fourthHalftime)
            val presentTimes = nonOptionalTimes.filterNotNull()
            // The first four values must be present as an unbroken prefix. Example: [a, null, c,
            // null] gives takeWhile [a] but filterNotNull [a, c], so it throws.
            if (nonOptionalTimes.takeWhile { it != null } != presentTimes)
                throw TimeException("Missed halftime value")
            val halftime = presentTimes.sum()
            if (current < halftime) throw TimeException("Halftimes ahead of current time")
            // Example: current 60 with no halftimes present throws. Current 0 with none present
            // returns (0, 0).
            if (current > halftime && halftime == 0L) throw TimeException("Current time started, but halftime does not")
            val extra = current - halftime
            return halftime to extra
        }

        /**
         * Builds the new instance through the constructor, so the derived minutes are recomputed
         * and the time checks run again on the new value.
         */
        @JvmStatic
        fun MatchSpecificInfo.withTime(new: Time) = MatchSpecificInfo(
            subscriptionAvailable = subscriptionAvailable,
            time = new,
            score = score,
            statusDescription = statusDescription,
            finishType = finishType,
            winnerId = winnerId
        )

        @JvmField
        val CREATOR: Parcelable.Creator<MatchSpecificInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MatchSpecificInfo> {
        override fun createFromParcel(parcel: Parcel): MatchSpecificInfo {
            // Kotlin evaluates the arguments left to right, which matches the write order. Each
            // takeIf always consumes its flag int and reads the value only when the flag is
            // non-zero.
            return MatchSpecificInfo(
                parcel.readInt() != 0,
                parcel.takeIf { it.readInt() != 0 }?.let { Time.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { Score.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { StatusDescription.valueOf(it.readString()!!) },
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.readLong()
            )
        }

        override fun newArray(size: Int): Array<MatchSpecificInfo?> {
            return arrayOfNulls(size)
        }
    }
}
