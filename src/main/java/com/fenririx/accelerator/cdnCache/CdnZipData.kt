/*
 * Describes one zip on a CDN: md5, url, name, version and an optional origin domain. It crosses a
 * Parcel as five strings in declaration order, and only the last of them may be null. Equality
 * compares all five fields.
 */
package com.fenririx.accelerator.cdnCache

import android.os.Parcel
import android.os.Parcelable
import unnamed.UploadTaskHelper

class CdnZipData(
        val md5: String,
        val url: String,
        val zipName: String,
        private val zipVersion: String,
        val originDomain: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val zip: CdnZipData = other as CdnZipData
        if (this.md5 != zip.md5) return false
        if (this.url != zip.url) return false
        if (this.zipName != zip.zipName) return false
        if (this.zipVersion != zip.zipVersion) return false
        return if (this.originDomain != zip.originDomain) false else true
    }

    override fun hashCode(): Int {
        // The hash is seeded with md5's hash times 31, then url, zipName and zipVersion are fed
        // through hashCombine in that order. originDomain's hash is added last, or 0 when it is
        // null.
        return UploadTaskHelper.hashCombine(UploadTaskHelper.hashCombine(UploadTaskHelper.hashCombine(this.md5.hashCode() * 31, 31, this.url), 31, this.zipName), 31, this.zipVersion) + (if (this.originDomain != null) this.originDomain.hashCode() else 0)
    }

    override fun toString(): String {
        // md5 and originDomain are left out of this text.
        return "zipName = $zipName, zipVersion = $zipVersion, url = $url"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.md5)
        out.writeString(this.url)
        out.writeString(this.zipName)
        out.writeString(this.zipVersion)
        out.writeString(this.originDomain)
    }

    class CdnZipDataCreator : Parcelable.Creator<CdnZipData> {
        override fun createFromParcel(parcel: Parcel): CdnZipData {
            // The four readString!! calls throw if the parcel holds null for those fields. The
            // read order must mirror writeToParcel exactly.
            return CdnZipData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CdnZipData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdnZipData> = CdnZipDataCreator()
    }
}
