/*
 * Carries the ranked game list for the home guide popup and flattens it into a Parcel so it can
 * cross component boundaries; writeToParcel and CREATOR must share one layout: a presence flag, a
 * count, then each GameItem in its own parcel form.
 */
package com.fenririx.play.dialog

import android.os.Parcel
import android.os.Parcelable
import com.fenririx.play.home.GameItem

data class HomeGuidePopupData(

    /**
     * 排行榜游戏列表
     */
    val rank: List<GameItem>?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a single 0, and a present one as 1, then its size, then the
        // items, so an empty list gives 1, 0.
        if (rank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rank.size)
            for (item in rank) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGuidePopupData> = object : Parcelable.Creator<HomeGuidePopupData> {
            override fun createFromParcel(source: Parcel): HomeGuidePopupData {
                return HomeGuidePopupData(
                    if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<GameItem>(size).apply {
                            for (i in 0 until size) {
                                add(GameItem.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<HomeGuidePopupData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
