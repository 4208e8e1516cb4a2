/*
 * Parcels a category's title and id. The position and selected view state are not written, so a
 * label rebuilt by the CREATOR starts at 0 and unselected.
 */
package com.fenririx.play.category

import android.os.Parcel
import android.os.Parcelable
import unnamed.createParcel

data class CategoryLabel(val title: String, val cid: String) : Parcelable {
    var position: Int = 0
    var selected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(cid)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = createParcel {
            CategoryLabel(title = it.readString()!!, cid = it.readString()!!)
        }
    }
}
