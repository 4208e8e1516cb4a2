/*
 * Rebuilds IconsMaterial objects from a Parcel, reading the fields in the order writeToParcel
 * wrote them.
 */
package com.fenririx.play.sdk.loader

import android.os.Parcel
import android.os.Parcelable

class IconsMaterialCreator : Parcelable.Creator<IconsMaterial> {
    override fun createFromParcel(parcel: Parcel): IconsMaterial {
        val icon = parcel.readString()
        val on = parcel.readInt() != 0
        // A null icon string throws here, because the constructor requires a non-null value.
        return IconsMaterial(
                icon!!,
                on
        )
    }

    override fun newArray(size: Int): Array<IconsMaterial?> {
        return arrayOfNulls(size)
    }
}
