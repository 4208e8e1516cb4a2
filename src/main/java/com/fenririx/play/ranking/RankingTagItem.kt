/*
 * Holds one tag and title pair that can be passed through an Android Parcel and compared by value.
 * writeToParcel writes the tag and then the title, and TagItemCreator reads them back in that same
 * order, so the two must change together. equals and hashCode both use both fields.
 */
package com.fenririx.play.ranking

import android.os.Parcel
import android.os.Parcelable

class RankingTagItem(private val tag: String, private val title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RankingTagItem) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "RankingTagItem(tag=$tag, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(title)
    }

    class TagItemCreator : Parcelable.Creator<RankingTagItem> {
        override fun createFromParcel(source: Parcel): RankingTagItem {
            return RankingTagItem(
                source.readString() as String,
                source.readString() as String
            )
        }

        override fun newArray(size: Int): Array<RankingTagItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild items from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<RankingTagItem> = TagItemCreator()
    }
}
