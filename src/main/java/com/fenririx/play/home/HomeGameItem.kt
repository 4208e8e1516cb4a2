/*
 * Holds one home feed section (tag, title, cid, a numeric type, a position index and an optional
 * GameItem list) and copies it through a Parcel. writeToParcel writes the three strings, then the
 * two ints, then the list as a presence int, a count and the items. CREATOR reads them in exactly
 * that order.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeGameItem(
    val tag: String,
    val title: String,
    val cid: String,
    val type: Int,
    val index: Int,
    val list: List<GameItem>?
) : Parcelable{

    companion object {
        /**
         * These are named values for type, but nothing here limits type to them, so any Int is
         * parceled unchanged.
         */
        const val TYPE_BIG_CARD = 5
        const val TYPE_RECOMMEND = 9
        const val TYPE_HISTORY_RECOMMEND = 10
        const val TYPE_DAY_RECOMMEND = 11
        const val TYPE_SWITCH_GAME_LIST = 12
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeGameItem> {
            override fun createFromParcel(parcel: Parcel): HomeGameItem {
                return HomeGameItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) ArrayList<GameItem>().also { target ->
                        repeat(parcel.readInt()) {
                            target.add(GameItem.CREATOR.createFromParcel(parcel))
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<HomeGameItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(title)
        dest.writeString(cid)
        dest.writeInt(type)
        dest.writeInt(index)

        // A null list writes only 0, while an empty list writes 1 then 0. This keeps null and
        // empty distinct after reading.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
