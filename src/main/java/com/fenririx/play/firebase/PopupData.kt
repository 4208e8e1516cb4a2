/*
 * Describes popup configuration, a content URL plus separate switches for the full-screen and
 * guide popups, and can be passed through a Parcel.
 */
package com.fenririx.play.firebase

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class PopupData(

    /**
     * 弹窗内容Url
     */
    val popupUrl: String?,

    /**
     * 全屏弹窗是否开启
     */
    val screenEnable: Boolean,

    /**
     * 引导弹窗是否开启
     */
    val guideEnable: Boolean,

    ) : Parcelable {

    /**
     * A popup counts as enabled only when its switch is on and the URL is non-empty, so
     * screenEnable true with popupUrl "" gives false.
     */
    fun isScreenPopupEnabled(): Boolean {
        return screenEnable && !TextUtils.isEmpty(popupUrl)
    }

    fun isGuidePopupEnabled(): Boolean {
        return guideEnable && !TextUtils.isEmpty(popupUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(popupUrl)
        // Booleans are written as 1 or 0 in the order screen, then guide, and are read back in
        // that order as nonzero checks.
        dest.writeInt(if (screenEnable) 1 else 0)
        dest.writeInt(if (guideEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupData> = object : Parcelable.Creator<PopupData> {
            override fun createFromParcel(source: Parcel): PopupData {
                return PopupData(
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,

                    )
            }

            override fun newArray(size: Int): Array<PopupData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
