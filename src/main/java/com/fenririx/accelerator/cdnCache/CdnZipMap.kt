/*
 * Pairs an optional map of string keys to CdnZipData with an AccConfig. The map keeps insertion
 * order because the constructor takes a LinkedHashMap. On a Parcel it is written as a presence
 * flag, then the size and the key/zip pairs when the map is present, then the AccConfig ints. The
 * creator reads these back in the same order into a new LinkedHashMap.
 */
package com.fenririx.accelerator.cdnCache

import android.os.Parcel
import android.os.Parcelable

class CdnZipMap(
        zipMap: LinkedHashMap<String, CdnZipData>?,
        val accConfig: AccConfig
): Parcelable {

    /**
     * The constructor's LinkedHashMap is exposed through a read-only Map type, so iteration still
     * follows insertion order.
     */
    val zipMap: Map<String, CdnZipData>? = zipMap

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val cdnZipMap = other as CdnZipMap
        if (this.zipMap != cdnZipMap.zipMap) return false
        return if (this.accConfig != cdnZipMap.accConfig) false else true
    }

    override fun hashCode(): Int {
        // A null map contributes 0, so the hash is then just accConfig.hashCode().
        return ((this.zipMap?.hashCode() ?: 0) * 31) + this.accConfig.hashCode()
    }

    override fun toString(): String {
        return "CdnZipMap(zipMap=" + this.zipMap + ", accConfig=" + this.accConfig + ')'
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null map is written as a single 0. An empty map is written as 1 followed by size 0, so
        // the reader can tell the two apart.
        if (this.zipMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.zipMap.size)
            for (entry in this.zipMap.entries) {
                out.writeString(entry.key)
                // Each value is written inline with no Parcelable header, which is why the creator
                // reads it directly through CdnZipData.CREATOR.
                entry.value.writeToParcel(out, flags)
            }
        }
        // The AccConfig always comes after the map section, whether or not the map is present.
        this.accConfig.writeToParcel(out, flags)
    }

    class CdnZipMapCreator : Parcelable.Creator<CdnZipMap> {
        override fun createFromParcel(parcel: Parcel): CdnZipMap {
            val zipMapNew = if (parcel.readInt() == 0) {
                null
            } else {
                val readInt = parcel.readInt()
                // The size read from the parcel serves as the initial capacity. Each key goes
                // through readString!!, which throws on a null key.
                val zipMap = LinkedHashMap<String, CdnZipData>(readInt)
                zipMap.apply {
                    for (i in 0 until readInt){
                        put(parcel.readString()!!, CdnZipData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return CdnZipMap(
                    zipMapNew,
                    AccConfig.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CdnZipMap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdnZipMap> = CdnZipMapCreator()
    }

}
