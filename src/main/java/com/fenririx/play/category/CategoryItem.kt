/*
 * Describes a category with a tag, title, id and optional game list, and flattens it into a Parcel
 * that the CREATOR below rebuilds field by field in the same order. The mutable position and
 * hasReport values are never written, so an item rebuilt from a Parcel starts at 0 and false.
 */
package com.fenririx.play.category

import android.os.Parcel
import android.os.Parcelable
import unnamed.createParcel
import unnamed.readArrayList
import com.fenririx.play.home.GameItem
import unnamed.CountProvider

data class CategoryItem(
    val tag: String,
    val title: String,
    val cid: String,
    val list: List<GameItem>?
) : Parcelable, CountProvider {
    /**
     * 分类在列表中的位置
     */
    var position = 0
    var hasReport = false
    /**
     * Always reports zero, whatever the list holds.
     */
    override fun getCount(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(title)
        out.writeString(cid)
        // A leading 0 or 1 marks a null or present list, followed by the size and then each game.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list.size)
            for(v in list) {
                v.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = createParcel { ins ->
            val tag = ins.readString()
            val title = ins.readString()
            val cid = ins.readString()
            val list = ins.readArrayList { data -> GameItem.CREATOR.createFromParcel(data)};
            CategoryItem(tag = tag!!, title = title!!, cid = cid!!, list = list)
        }
    }
}
