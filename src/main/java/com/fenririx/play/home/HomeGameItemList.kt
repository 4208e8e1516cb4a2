/*
 * Parcels a page of HomeGameItem sections together with two optional flags, hasMore and styleOpt.
 * Each field is written as a presence int followed by its value, in the order docs, hasMore,
 * styleOpt. A parcel carries no field names, so CREATOR must read them in that same order.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeGameItemList(
    val docs: List<HomeGameItem>?,
    val hasMore: Boolean?,
    val styleOpt: Boolean?
) : Parcelable{

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeGameItemList> {

            override fun createFromParcel(parcel: Parcel): HomeGameItemList {
                // Kotlin evaluates constructor arguments left to right. That order is what keeps
                // these parcel reads in the order the fields were written.
                return HomeGameItemList(
                    if (parcel.readInt() != 0) ArrayList<HomeGameItem>().also { target ->
                        repeat(parcel.readInt()) {
                            target.add(HomeGameItem.CREATOR.createFromParcel(parcel))
                        }
                    } else null,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<HomeGameItemList?> {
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
            for (item in docs) {
                item.writeToParcel(dest, flags)
            }
        }
        if (hasMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasMore) 1 else 0)
        }
        if (styleOpt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (styleOpt) 1 else 0)
        }
    }
}
