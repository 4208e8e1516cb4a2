/*
 * Carries one shortcut's id, title, image URL, optional bitmap and scheme, and lets that data be
 * passed between components as a Parcelable.
 */
package com.fenririx.play.game.shortcut

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ShortcutData(
    val shortcutId: String = "",
    val title: String = "",
    val imgUrl: String = "",
    val imageBitmap: Bitmap? = null,
    val scheme: String = ""
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back one for one; adding or
     * moving a field needs the same change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shortcutId)
        dest.writeString(title)
        dest.writeString(imgUrl)
        dest.writeParcelable(imageBitmap, flags)
        dest.writeString(scheme)
    }

    override fun toString(): String {
        return "shortcutId = $shortcutId, title = $title, imageUrl = $imgUrl"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortcutData> = object : Parcelable.Creator<ShortcutData> {
            override fun createFromParcel(source: Parcel): ShortcutData? {
                val shortcutId = source.readString()
                val title = source.readString()
                val imageUrl = source.readString()
                val imageBitmap = source.readParcelable<Bitmap?>(ShortcutData::class.java.classLoader)
                val scheme = source.readString()
                // The !! checks hold for parcels made by writeToParcel, since every string field
                // is non-null there; only the bitmap may come back null.
                return ShortcutData(shortcutId!!, title!!, imageUrl!!, imageBitmap, scheme!!)
            }

            override fun newArray(size: Int): Array<ShortcutData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
