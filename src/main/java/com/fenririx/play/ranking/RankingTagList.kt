/*
 * Wraps a nullable list of RankingTagItem so it can be parcelled and compared by value. Equality
 * and hash delegate to the list, so two wrappers are equal when their items are equal pair by pair
 * in the same order. Two null lists also count as equal, with hash 0.
 */
package com.fenririx.play.ranking

import android.os.Parcel
import android.os.Parcelable

class RankingTagList(private val tagList: ArrayList<RankingTagItem>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RankingTagList) {
            return false
        }
        if (tagList != other.tagList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (tagList == null) {
            return 0
        }
        return tagList.hashCode()
    }

    override fun toString(): String {
        return "RankingTagList(tagList=$tagList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val tagList = tagList
        // The parcel layout is a presence flag (0 for a null list, otherwise 1), then the size,
        // then each item in order. An empty list writes 1 and 0, so it reads back as empty, not
        // null.
        if (tagList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagList.size)
            tagList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class TagListCreator : Parcelable.Creator<RankingTagList> {
        override fun createFromParcel(source: Parcel): RankingTagList {
            return RankingTagList(
                if (source.readInt() == 0) null else ArrayList<RankingTagItem>().apply {
                    // The size is read once, and then that many items are read in the order they
                    // were written.
                    repeat(source.readInt()) {
                        add(RankingTagItem.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RankingTagList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RankingTagList> = TagListCreator()
    }

}
