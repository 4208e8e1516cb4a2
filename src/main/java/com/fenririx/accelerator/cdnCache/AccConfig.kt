/*
 * Holds the accelerator settings: an on/off flag and a count limit for cached zips. The companion
 * keeps one process-wide copy in accConfigData, filled from JSON stored under "ACC_CONFIG" in
 * GamesSdkPrefs. An instance crosses a Parcel as two ints, flag first, and equality and hashing
 * use both fields.
 */
package com.fenririx.accelerator.cdnCache

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import unnamed.GamesSdkPrefs

class AccConfig(
        val enableAcc: Boolean,
        val maxZipCacheCounts: Int
): Parcelable{

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccConfig> = AccConfigCreator()

        @JvmStatic
        var accConfigData:AccConfig? = null

        // Loads the stored config once, when the class is initialised
        init {
            if (accConfigData == null) {
                val prefs = GamesSdkPrefs.prefs
                if (!prefs.getString("ACC_CONFIG", "").isNullOrEmpty()) {
                    var config: AccConfig? = null
                    // A parse failure is swallowed, leaving config null, so accConfigData is
                    // assigned null in that case.
                    try {
                        config = Gson().fromJson(prefs.getString("ACC_CONFIG", ""), AccConfig::class.java)

                    } catch (e: Exception) {
                    }
                    accConfigData = config
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val accConfig = other as AccConfig;
        if (this.enableAcc != accConfig.enableAcc) return false
        return if (this.maxZipCacheCounts != accConfig.maxZipCacheCounts) false else true
    }

    override fun hashCode(): Int {
        // Example: enableAcc true and maxZipCacheCounts 5 give 1 * 31 + 5 = 36.
        return (if (this.enableAcc) 1 else 0) * 31 + this.maxZipCacheCounts
    }

    override fun toString(): String {
        return "AccConfig(enableAcc=" + this.enableAcc + ", maxZipCacheCounts=" + this.maxZipCacheCounts + ')'
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        out.writeInt((if (this.enableAcc) 1 else 0))
        out.writeInt(this.maxZipCacheCounts)
    }

    class AccConfigCreator : Parcelable.Creator<AccConfig> {
        override fun createFromParcel(parcel: Parcel): AccConfig {
            // Kotlin evaluates arguments left to right, so the first readInt is the flag and the
            // second is the count, which matches the write order.
            return AccConfig((parcel.readInt() != 0), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AccConfig?> {
            return arrayOfNulls(size)
        }
    }
}
