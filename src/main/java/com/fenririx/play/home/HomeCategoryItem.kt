/*
 * Parcels a category entry as three strings, written and read in the order tag, title, iconUrl.
 * Reordering either side would misassign the fields on the other.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeCategoryItem(
    val tag: String,
    val title: String,
    val iconUrl: String
) : Parcelable{

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeCategoryItem> {
            override fun createFromParcel(parcel: Parcel): HomeCategoryItem {
                // The !! makes a null string read from the parcel throw NullPointerException
                // instead of building an item with null fields.
                return HomeCategoryItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<HomeCategoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
    }

    private var hasReport = false

}
