/*
 * Holds app configuration: popup flags, popup game ids, an optional maintenance time and a game
 * list. It parcels them as a fixed run of ints, longs and game records, which the CREATOR must
 * read in exactly the order writeToParcel writes them. The companion also keeps process-wide
 * mutable state shared by every caller: a maximum popup count, a local copy of the config and a
 * synchronized list of popup game ids.
 */
package com.fenririx.play.config

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import unnamed.createParcel
import unnamed.readArrayList
import com.fenririx.play.home.GameItem
import java.util.Collections

@SuppressLint("ParcelCreator")
data class ConfigData(
    private val homeGamePopup: Boolean,
    val popGamePopup: List<Int>?,
    private val maintenanceTimestamp: Long?,
    val insGameList: List<GameItem>?,
    val guidedPopupAuto: Boolean
) : Parcelable {

    companion object {
        @JvmField
        var maxPopGamePopup: Int = 0

        @JvmField
        var localConfigData: ConfigData? = null

        /**
         * Every caller gets this same list instance. Single calls on it are synchronized, but
         * iterating over it still needs a synchronized block on the list.
         */
        private var popupGameIdSortList = Collections.synchronizedList(mutableListOf<String>())
        fun getPopupGameIdSortList(): MutableList<String> {
            return popupGameIdSortList
        }

        @JvmField
        @Suppress("unused")
        val CREATOR = createParcel {
            ConfigData(
                it.readInt() != 0,
                it.readArrayList { ins -> ins.readInt() },
                if (it.readInt() == 0) null else it.readLong(),
                it.readArrayList { ins -> GameItem.CREATOR.createFromParcel(ins) },
                it.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (homeGamePopup) 1 else 0)
        if (popGamePopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(popGamePopup.size)
            for (v in popGamePopup) {
                dest.writeInt(v)
            }
        }

        // An int 0 stands for null; otherwise a 1 is followed by the long. The CREATOR mirrors
        // this with its readInt check before readLong.
        if (maintenanceTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(maintenanceTimestamp)
        }

        if (insGameList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(insGameList.size)
            for (v in insGameList) {
                v.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (guidedPopupAuto) 1 else 0)
    }

    override fun toString(): String {
        return "homeGamePopup = ${homeGamePopup}, popGamePopup = ${popGamePopup}"
    }
}
