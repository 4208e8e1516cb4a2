/*
 * Holds a page of categories plus a flag saying whether more follow, and writes them to a Parcel
 * in the order the CREATOR reads them back: first the list, then the flag.
 */
package com.fenririx.play.category

import android.os.Parcel
import android.os.Parcelable
import unnamed.createParcel
import unnamed.readArrayList

data class CategoryItemList(val docs: List<CategoryItem>?, val hasMore: Boolean) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (docs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(docs.size)
            for (v in docs) {
                v.writeToParcel(out, flags)
            }
        }
        // Written after the list, so it is read only once the whole list has been consumed.
        out.writeInt(if (hasMore) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = createParcel {
            val docs = it.readArrayList { data -> CategoryItem.CREATOR.createFromParcel(data) }
            val hasMore = it.readInt() != 0
            CategoryItemList(docs, hasMore)
        }
    }
}
