/*
 * Parcels a non-null list of HomeCategoryItem as a count followed by each item's own encoding.
 * Each item's format is left to HomeCategoryItem, so this format changes whenever that one does.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeCategoryList(val tagList: List<HomeCategoryItem>) : Parcelable{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeCategoryList> {
            override fun createFromParcel(parcel: Parcel): HomeCategoryList {
                // Unlike the nullable lists in the sibling classes, no presence int comes before
                // the count, so the first int read is the size. A size of 0 gives an empty list.
                return HomeCategoryList(
                    ArrayList<HomeCategoryItem>().also { target ->
                        repeat(parcel.readInt()) {
                            target.add(HomeCategoryItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<HomeCategoryList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tagList.size)
        for (item in tagList) {
            item.writeToParcel(dest, flags)
        }
    }
}
