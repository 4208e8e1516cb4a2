/*
 * Parcelable podcast category with hand-written parcel, equality and JSON parsing code.
 * writeToParcel and CREATOR must agree on field order, and equality and hashing ignore the audio
 * count. The companion's extension functions turn a response's data.list array into categories and
 * drop items that lack a field.
 */
package com.opera.android.podcast.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class PodcastCategory(
    val audios: Long,
    val id: String,
    val name: String,
    val iconUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as id, name, iconUrl, audios, and createFromParcel reads in that same order,
        // which differs from the constructor's parameter order, so any change must update both.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeLong(audios)
    }

    // audios is not part of equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PodcastCategory) {
            return false
        }
        // Two categories that differ only in audios, such as counts 3 and 7, compare equal, so a
        // set keeps just the first.
        return id == other.id && name == other.name && iconUrl == other.iconUrl
    }

    override fun hashCode(): Int {
        // Combines exactly the three fields that equals compares, so equal objects get equal
        // hashes.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + iconUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "PodcastCategory(id=$id, name=$name, iconUrl=$iconUrl, audios=$audios)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastCategory> = object : Parcelable.Creator<PodcastCategory> {
            override fun createFromParcel(parcel: Parcel): PodcastCategory {
                val id = parcel.readString()
                val name = parcel.readString()
                val iconUrl = parcel.readString()
                val audios = parcel.readLong()
                // A null string read from the parcel throws NullPointerException here instead of
                // producing a category.
                return PodcastCategory(audios, id!!, name!!, iconUrl!!)
            }

            override fun newArray(size: Int): Array<PodcastCategory?> = arrayOfNulls(size)
        }

        fun JSONObject.parseList(): List<PodcastCategory> = buildList {
            // A missing data object or list array throws JSONException out of parseList itself;
            // only per-item failures are skipped.
            val list = getJSONObject("data").getJSONArray("list")
            for (i in 0 until list.length()) {
                // This lookup sits outside the try, so a non-object element aborts the whole list.
                val item = list.getJSONObject(i)
                try {
                    add(item.parseCategory())
                } catch (e: JSONException) {
                    // skip entries that fail to parse
                }
            }
        }

        fun JSONObject.parseCategory(): PodcastCategory {
            // All four keys are required; a missing one throws, and parseList catches that per
            // item.
            val id = getString("id")
            val name = getString("name")
            val iconUrl = getString("image_url")
            val audios = getLong("count")
            return PodcastCategory(audios, id, name, iconUrl)
        }
    }
}
