/*
 * Carries a game package's id, name, url, cover, hash, screen settings and version, and flattens
 * them into a Parcel that the CREATOR reads back in the same order.
 */
package com.fenririx.play.cocos.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import unnamed.createParcel

@SuppressLint("ParcelCreator")
data class CPKInfo(
        private var gameId: String,
        private var name: String,
        private var url: String,
        private var cover: String,
        var hash: String,
        private var orientation: Int,
        private var screenMode: Int,
        private var version: String,
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = createParcel {
            val gameId = it.readString()!!
            val name = it.readString()!!
            val url = it.readString()!!
            val cover = it.readString()!!
            val hash=it.readString()!!
            // Version is written before the two ints, so it is read here even though it is the
            // last constructor argument. The call below passes it by position into that last slot.
            val version = it.readString()!!
            val orientation = it.readInt()
            val screenMode = it.readInt()
            CPKInfo(gameId, name, url, cover, hash, orientation, screenMode, version)
        }
    }

    /**
     * Shows only the id, name and version, not the url, cover or hash.
     */
    override fun toString(): String {
        return "gameId = ${gameId}, name = ${name}, version = ${version}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(cover)
        dest.writeString(hash)
        dest.writeString(version)
        dest.writeInt(orientation)
        dest.writeInt(screenMode)
    }
}
