/*
 * Describes the categories shown when editing feed sources, each with an id, a name and a starting
 * publisher list, and makes both kinds Parcelable. Each variant writes its id, its name, a count
 * and then every PublisherInfo as a Serializable. Its CREATOR reads those fields back in the same
 * order.
 */
package com.opera.android.editfeed.model

import android.os.Parcel
import android.os.Parcelable
import com.opera.android.App
import com.opera.android.news.newsfeed.PublisherInfo
import unnamed.StringIds

sealed class EditFeedSourceCategory : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val initialSources: List<PublisherInfo>

    data class NormalCategory(
        override val id: String,
        override val name: String,
        override val initialSources: ArrayList<PublisherInfo>,
    ) : EditFeedSourceCategory() {
        override fun describeContents() = 0
        // The order here must match createFromParcel exactly: id, name, count, then one serialized
        // publisher per entry.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeInt(initialSources.size)
            initialSources.forEach { dest.writeSerializable(it) }
        }

        companion object CREATOR : Parcelable.Creator<NormalCategory> {
            /**
             * The !! on readString throws if a null string was written. The count pre-sizes the
             * list, so a count of 0 yields an empty ArrayList.
             */
            override fun createFromParcel(parcel: Parcel) =
                NormalCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<PublisherInfo>(count).apply {
                            repeat(count) {
                                this += parcel.readSerializable() as PublisherInfo
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<NormalCategory>(size)
        }
    }

    /**
     * Unlike NormalCategory, initialSources is typed as List here, but parceling always rebuilds
     * it as an ArrayList.
     */
    data class FollowingCategory(
        override val id: String,
        override val name: String,
        override val initialSources: List<PublisherInfo>,
    ) : EditFeedSourceCategory() {
        /**
         * Builds the default following entry with a fixed id, the heading string from the app
         * context and no sources. It needs App.appContext to be set, or the !! throws.
         */
        constructor() : this(
            "fake_following_id",
            App.appContext!!.getString(StringIds.football_following_screen_heading),
            emptyList()
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeInt(initialSources.size)
            initialSources.forEach { dest.writeSerializable(it) }
        }

        companion object CREATOR : Parcelable.Creator<FollowingCategory> {
            /**
             * Reads in the same order as writeToParcel above.
             */
            override fun createFromParcel(parcel: Parcel) =
                FollowingCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { count ->
                        ArrayList<PublisherInfo>(count).apply {
                            repeat(count) {
                                this += parcel.readSerializable() as PublisherInfo
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<FollowingCategory>(size)
        }
    }
}
