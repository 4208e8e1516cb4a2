/*
 * Holds one nullable string of AB list data that can be written to and rebuilt from a Parcel;
 * writeToParcel and CREATOR each handle only that one string, so a null value comes back as null.
 */
package com.fenririx.play.firebase

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ABConfigData(

    /**
     * AB列表
     */
    val ab_list: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ab_list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ABConfigData> = object : Parcelable.Creator<ABConfigData> {
            override fun createFromParcel(source: Parcel): ABConfigData {
                return ABConfigData(
                    ab_list = source.readString()
                )
            }

            override fun newArray(size: Int): Array<ABConfigData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
