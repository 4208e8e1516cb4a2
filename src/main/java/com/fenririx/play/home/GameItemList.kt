/*
 * Carries an optional list of GameItem entries and an optional hasMore flag through a Parcel.
 * writeToParcel encodes each nullable field as a presence int (0 for null, 1 otherwise) followed
 * by its payload. CREATOR reads them back in the same order, so both sides must change together.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable

data class GameItemList(
    val docs: List<GameItem>?,
    val hasMore: Boolean?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItemList> {

            override fun createFromParcel(parcel: Parcel): GameItemList {
                // A presence int of 0 yields null rather than an empty list. Otherwise a count
                // follows, and that many GameItem records are read, each taking its own bytes from
                // the same parcel.
                val docs = if (parcel.readInt() != 0) ArrayList<GameItem>().also { target ->
                    val __sizeOfdocs = parcel.readInt()
                    repeat(__sizeOfdocs) {
                        target.add(GameItem.CREATOR.createFromParcel(parcel))
                    }
                } else null
                // A non-null Boolean takes two ints, while null takes one. For example,
                // hasMore=false writes 1 then 0 and reads back as false, and a lone 0 reads back
                // as null.
                val hasMore = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                return GameItemList(docs, hasMore)
            }

            override fun newArray(size: Int): Array<GameItemList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (docs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(docs.size)
            for (item1 in docs) {
                item1.writeToParcel(dest, flags)
            }
        }
        if (hasMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasMore) 1 else 0)
        }
    }
}
