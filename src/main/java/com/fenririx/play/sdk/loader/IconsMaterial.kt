/*
 * Holds an icon string and an on/off flag as a value that can be written to a Parcel. Equality and
 * hashing both use the two fields. IconsMaterialCreator reads them back in the same order that
 * writeToParcel writes them.
 */
package com.fenririx.play.sdk.loader

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class IconsMaterial(private val icon: String, private val on: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconsMaterial> = IconsMaterialCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is IconsMaterial) {
            val param = other
            return if (icon != param.icon) {
                false
            } else {
                on == param.on
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var hash = icon.hashCode()
        hash *= 31
        // The flag adds 1 or 0, so two objects with the same icon hash one apart when their flags
        // differ.
        hash += if (on) 1 else 0
        return hash
    }

    override fun toString(): String {
        return "icon = $icon, on = $on"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        // The flag is stored as 1 or 0, and the creator reads any nonzero int as true.
        out.writeInt(if (on) 1 else 0)
    }
}
